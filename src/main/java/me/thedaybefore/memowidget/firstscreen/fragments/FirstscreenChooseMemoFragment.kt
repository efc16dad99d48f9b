/*
 * Shows the memo groups as a checkable list so the user can choose which ones appear on the first
 * screen. initView gets the view model, sets up the toolbar and wires the right toolbar button.
 * onBindData loads the groups on a background dispatcher, then builds the adapter inside a post on
 * the RecyclerView. Checking a row writes the flag into that item and saves it through
 * MemoProviderHelper. onBindData reads the lateinit viewModel, so initView must run first.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import kotlin.u.J
import kotlinx.android.synthetic.main.fragment_firstscreen_choose_memo.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lib.memo.firstscreen.core.R
import lib.memo.firstscreen.core.helper.ActivityHelper
import lib.memo.firstscreen.core.helper.ChooseMemoPresenter
import lib.memo.firstscreen.core.helper.MemoProviderHelper
import lib.memo.firstscreen.core.injection.ViewModelFactory
import lib.memo.firstscreen.core.viewmodel.ChooseMemoViewModel
import me.thedaybefore.memowidget.core.util.CommonUtil
import me.thedaybefore.memowidget.firstscreen.adapter.FirstscreenChooseMemoListAdapter
import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem

class FirstscreenChooseMemoFragment : FirstscreenBaseFragment() {

    companion object {
        /**
         * Attaches an empty arguments bundle, because the fragment takes no parameters.
         */
        fun newInstance(): FirstscreenChooseMemoFragment {
            var fragment = FirstscreenChooseMemoFragment()
            val args = android.os.Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var viewModel: ChooseMemoViewModel
    private lateinit var firstscreenChooseMemoListAdapter: FirstscreenChooseMemoListAdapter
    private lateinit var imageViewToolbarRightButton : ImageView
    /**
     * Starts empty and is replaced as a whole once the background load returns.
     */
    private var memoGroups : List<MemoGroupProviderItem> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_firstscreen_choose_memo
    }

    override fun initView(view: View?) {
        // The provider scopes the view model to this fragment, and the factory is built from the
        // current context.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.provideViewModelFactory(context!!))[ChooseMemoViewModel::class.java]
        ChooseMemoPresenter(this)
        setupToolbar(view)
        // The !! throws if the inflated layout lacks this button.
        imageViewToolbarRightButton = view?.findViewById<ImageView>(R.id.imageViewToolbarRightButton)!!
        imageViewToolbarRightButton.setOnClickListener {
            ActivityHelper.Navigator.startRightButtonActivity(activity)
        }
    }

    override fun onBindData() {
        // Load the memo groups in the background, then bind the list on the view's thread
        val hostActivity = activity ?: return
        // The launched coroutine's result is not kept; the work goes on until the load and the
        // post finish.
        GlobalScope.launch(GlobalScope.coroutineContext) {
            memoGroups = async(Dispatchers.Default) {
                // The activity is taken before the load starts, so a detach meanwhile does not throw.
                viewModel.getMemoGroupList(hostActivity).J()
            }.await()

            // The post moves the binding onto the view's thread, and the safe call skips it when
            // the synthetic view is no longer found.
            recyclerViewChooseMemo?.post {
                // The fragment may have been detached while the groups were loading, so the
                // adapter is only bound while it is still added.
                if (!isAdded) return@post

                firstscreenChooseMemoListAdapter = FirstscreenChooseMemoListAdapter(memoGroups, object : FirstscreenChooseMemoListAdapter.CheckedChangeListener {
                    // The adapter's item is changed in place, so the list it shows already holds
                    // the new flag when the update is saved.
                    override fun onItemChecked(position: Int, item: MemoGroupProviderItem, isShowFirstscreen: Boolean) {
                        item.isShowFirstscreen = isShowFirstscreen
                        MemoProviderHelper.getInstance().updateMemoGroup(activity, item)
                    }
                })

                recyclerViewChooseMemo.layoutManager = LinearLayoutManager(activity)
                recyclerViewChooseMemo.adapter = firstscreenChooseMemoListAdapter

            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar home button acts like the back button and returns true to consume the event.
        return when (id) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setupToolbar(view: View?) {
        // The cast requires appBarLayout to sit in a RelativeLayout.
        val appbarLayoutParams = view?.findViewById<View>(R.id.appBarLayout)?.layoutParams as RelativeLayout.LayoutParams
        // Pushes the app bar down by the status bar height so the toolbar starts below the status
        // bar.
        appbarLayoutParams.topMargin = CommonUtil.getStatusBarHeight(activity)

        (view?.findViewById<View>(R.id.textviewToolbarTitle) as TextView).setText(getString(R.string.lockscreen_setting_change_memo))

        view?.findViewById<View>(R.id.imageViewBackButton)!!.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
