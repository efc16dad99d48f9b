/*
 * Shows the user's memos as a list so a widget can pick one, or can ask for a new memo or to-do,
 * and returns the choice to the caller as a result intent. The memos load on the IO dispatcher
 * through the view model, and the adapter is built there too. The code then switches to the main
 * thread to attach the empty view and the adapter and to hide the progress dialog. A tapped row
 * returns its "id". The two new buttons return "isNewMemo" with "isTodoMode" telling the cases
 * apart. `binding` is lateinit, so onSetContentViewAndDataBinding has to run before onBindLayout
 * touches it.
 */
package com.alvefen.memowidget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvefen.memowidget.adapter.MemoSelectFromWidgetAdapter
import com.alvefen.memowidget.core.db.DbMemoData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityMemoSelectBinding
import unnamed.Drawables
import unnamed.Layouts
import com.alvefen.memowidget.viewmodels.MemoSelectFromWidgetViewModel
import unnamed.Strings
import unnamed.ViewIds

@AndroidEntryPoint
class MemoSelectFromWidgetActivity : Hilt_MemoSelectFromWidgetActivity(), View.OnClickListener {

    private val viewModel: MemoSelectFromWidgetViewModel by viewModels()
    private lateinit var binding: ActivityMemoSelectBinding
    private var adapter: MemoSelectFromWidgetAdapter? = null

    /**
     * Null until loading finishes. The row click handler indexes into this same list, so row
     * positions map straight onto it.
     */
    var memos: List<DbMemoData>? = null

    override fun onBindData() {
        trackingScreen("widgetMemoSelect")
    }

    override fun onBindLayout() {
        setSupportActionBar(findViewById<View>(ViewIds.toolbar) as Toolbar)
        // The toolbar still serves as the action bar but is collapsed to 1px
        findViewById<View>(ViewIds.toolbar).layoutParams.height = 1

        setStatusBarAndNavigationBarColors()

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false)
            supportActionBar.setHomeButtonEnabled(false)
            supportActionBar.setHomeAsUpIndicator(Drawables.homeAsUpIcon)
            supportActionBar.title = getString(Strings.widgetMemoSelectTitle)
        }

        binding.newMemoButton.setOnClickListener { onNewMemoClicked(this, it) }
        binding.newTodoButton.setOnClickListener { onNewTodoClicked(this, it) }

        // Stays on screen until hideProgressLoading runs on the main thread after the adapter is
        // attached.
        showIntermediateProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            memos = viewModel.loadMemos(this@MemoSelectFromWidgetActivity)
            // When loadMemos gives null, no adapter is made, so the list gets no adapter and the
            // empty view is never attached.
            adapter = memos?.let { MemoSelectFromWidgetAdapter(it) }
            adapter?.setOnItemClickListener { _, _, position ->
                val resultIntent = Intent()

                // Position 2 returns the id of memos[2]; the caller then receives it under the key
                // "id" with RESULT_OK.
                val dbMemoData: DbMemoData? = memos?.get(position)
                val id: Int? = dbMemoData?.id
                resultIntent.putExtra("id", id)

                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
            // View inflation and RecyclerView setup must happen on the main thread, so only this
            // part leaves the IO dispatcher.
            withContext(Dispatchers.Main) {
                val emptyView = layoutInflater.inflate(Layouts.emptyListView, null)
                (emptyView.findViewById<View>(ViewIds.emptyText) as TextView).setText(Strings.emptyMemoMessage)
                adapter?.setEmptyView(emptyView)

                binding.recyclerView.layoutManager = LinearLayoutManager(this@MemoSelectFromWidgetActivity)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.adapter = adapter

                hideProgressLoading()
            }
        }
    }

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, Layouts.activityMemoSelect)
    }

    public override fun onStart() {
        super.onStart()
        loadAdLayout()
    }

    public override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Back presses do nothing, so the screen closes only through a row tap or one of the new
     * buttons.
     */
    override fun handleBackPressed() = Unit

    override fun onClick(v: View?) {}

    companion object {

        /**
         * Both handlers return RESULT_OK with "isNewMemo" set to true and differ only in
         * "isTodoMode".
         */
        private fun onNewMemoClicked(activity: MemoSelectFromWidgetActivity, view: View) {
            run {
                val resultIntent = Intent()
                resultIntent.putExtra("isNewMemo", true)
                resultIntent.putExtra("isTodoMode", false)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }

        private fun onNewTodoClicked(activity: MemoSelectFromWidgetActivity, view: View) {
            run {
                val resultIntent = Intent()
                resultIntent.putExtra("isNewMemo", true)
                resultIntent.putExtra("isTodoMode", true)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}
