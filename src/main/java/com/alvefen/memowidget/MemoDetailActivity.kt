package com.alvefen.memowidget

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alvefen.memowidget.adapter.MemoTodoListAdapter
import com.alvefen.memowidget.adapter.TodoAdapterListener
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.alvefen.memowidget.factory.ViewModelFactory
import com.alvefen.memowidget.viewmodel.MemoViewModel
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.MemoTodoItem
import unnamed.GroupColorRepository
import unnamed.AnalyticsManager
import unnamed.AppUtils
import unnamed.DebugLog
import org.threeten.bp.OffsetDateTime

class MemoDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays 0 when there are no extras, because getInt returns 0 for a missing key. Only a value
     * above 0 counts as an existing memo, yet getMemo is still called with whatever value ends up
     * here.
     */
    private var memoId: Int = 0

    private var todoAdapter: MemoTodoListAdapter? = null

    /**
     * Passed to the adapter when it is built; bindMemo appends to it and then notifies the
     * adapter.
     */
    private var todoItems: ArrayList<MemoTodoItem>? = null

    private lateinit var viewModel: MemoViewModel


    /**
     * Keyed by group colour id. A missing or null key gives null, and then no background colour is
     * applied.
     */
    private lateinit var groupColorItemHashMap: Map<String, GroupColorItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_memo_detail)
        val viewModelFactory = ViewModelFactory.getInstance(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MemoViewModel::class.java)


        // Must be loaded before the try block below, which looks up the memo's group colour in it.
        groupColorItemHashMap = GroupColorRepository.getGroupColors(this)

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        setStatusbarTransparent()
        setStatusBarAndNavigationBarColors()

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        val relativeBottomToolbar = findViewById<RelativeLayout>(R.id.relativeBottomToolbar)
        relativeBottomToolbar.visibility = View.GONE

        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // Falls back to 0 when "_id" is absent, which takes the "newMemo" branch instead.
            memoId = bundle.getInt("_id")
            if (memoId > 0) {
                bundle.getInt("index")
            } else {
                val memoStringData = bundle.getString("newMemo")
                // Prefills the content only for a non-positive id and a non-empty string. If
                // getMemo later succeeds, its setText overwrites this.
                if (memoStringData != null && memoStringData != "") {
                    val edContent = findViewById<EditText>(R.id.editTextContents)
                    edContent.setText(memoStringData)
                }

            }
            if (bundle.getString("from") != null) {
                bundle.getString("from")
            }
        }

        Log.d(
            "LogTag",
            "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@_id:$memoId"
        )

        // Created before the adapter, which receives this list in its constructor.
        todoItems = ArrayList()

        todoAdapter = MemoTodoListAdapter(todoItems, todoAdapterListener)

        val linearContainerScrollView = findViewById<LinearLayout>(R.id.linearContainerScrollView)
        // Tapping empty space in the scroll container asks whether to restore the memo.
        linearContainerScrollView.setOnClickListener(restoreClickListener)

        val recyclerViewTodoList = findViewById<RecyclerView>(R.id.recyclerViewTodoList)
        recyclerViewTodoList.layoutManager = LinearLayoutManager(this)
        recyclerViewTodoList.adapter = todoAdapter
        // Any exception in this block skips the rest of it. The fields then stay focusable, get no
        // restore listeners and get no group colour, but the text watcher below is still attached.
        try {
            // memo data query
            val memoData = viewModel.getMemo(memoId)
            val edContent = findViewById<EditText>(R.id.editTextContents)
            edContent.setText(memoData.memoContent)
            val groupItem: GroupColorItem? =
                groupColorItemHashMap[viewModel.getGroup(memoData.groupId.toInt())?.groupColorId]
            groupItem?.let { applyGroupColor(it) }

            if (memoData.isTodoType) {
                todoMode = true
                val imageViewTodoMode = findViewById<ImageView>(R.id.imageViewTodoMode)
                imageViewTodoMode.isSelected = todoMode as Boolean

                bindMemo(memoData.memoTitle, memoData.getMemoTodoItems())

                todoAdapter?.setReadMode()

                val recyclerViewTodoList1 = findViewById<RecyclerView>(R.id.recyclerViewTodoList)
                // Not focusable, so taps on the list reach restoreClickListener rather than
                // starting an edit.
                recyclerViewTodoList1.isFocusable = false
                val linearLayout1 = findViewById<RecyclerView>(R.id.recyclerViewTodoList)
                linearLayout1.setOnClickListener(restoreClickListener)
            }

            val textViewModifyDate = findViewById<TextView>(R.id.textViewModifyDate)
            textViewModifyDate.text = memoData.getUpdateTimeFormat(this)

            val edContentsText = findViewById<EditText>(R.id.editTextContents)
            // With focus disabled the text cannot be edited, and a tap fires the click listener,
            // which opens the restore dialog.
            edContentsText.isFocusable = false
            val linearLayout1Contents = findViewById<EditText>(R.id.editTextContents)
            linearLayout1Contents.setOnClickListener(restoreClickListener)

            val edTitle = findViewById<EditText>(R.id.editTextTitle)
            edTitle.isFocusable = false
            val linearLayout1Title = findViewById<EditText>(R.id.editTextTitle)
            linearLayout1Title.setOnClickListener(restoreClickListener)

            // createdTime is round-tripped through its string form. The result only feeds the log
            // line, and a parse failure is swallowed by the catch below.
            val dateTime = OffsetDateTime.parse(
                memoData.createdTime.toString()
            )
            Log.d(
                "LogTag",
                "time=" + dateTime.hour + ":" + dateTime.minute
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val edContent = findViewById<EditText>(R.id.editTextContents)
        edContent.addTextChangedListener(textChangeListener)
    }

    /**
     * Picks the dark or light colour string by the current mode. Color.parseColor throws on a
     * string it cannot read, and that exception lands in onCreate's catch.
     */
    private fun applyGroupColor(groupColorItem: GroupColorItem) {
        val linearLayout = findViewById<LinearLayout>(R.id.rootView)
        linearLayout.setBackgroundColor(Color.parseColor(groupColorItem.getColor(AppUtils.isDarkMode(this))))
    }

    private fun bindMemo(title: String?, todos: List<MemoTodoItem>) {
        val edTitle = findViewById<EditText>(R.id.editTextTitle)
        edTitle.setText(title)

        for (item in todos) {
            todoItems!!.add(MemoTodoItem(item.completed, item.body.trim()))
            DebugLog.log("TAG", ":::" + item.body.trim())
        }

        val linearTodoMode = findViewById<LinearLayout>(R.id.linearLayoutTodoList)
        linearTodoMode.visibility = View.VISIBLE
        val linearContentsMode = findViewById<ScrollView>(R.id.scrollViewContents)
        linearContentsMode.visibility = View.GONE
        todoAdapter?.notifyDataSetChanged()
    }

    /**
     * Sends a screen event and loads the ad layout on every start, not just the first.
     */
    override fun onStart() {
        super.onStart()
        val bundle = Bundle()
        val analyticsEvent = AnalyticsManager.AnalyticsEvent(
            analyticsManager
        )
        analyticsEvent.setTargets(AnalyticsManager.DEFAULT_TARGETS)
        analyticsEvent.setEvent("trashDetail", bundle)
        analyticsEvent.sendScreen()

        // 광고 로딩
        loadAdLayout()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Finishes without calling setResult, so the caller only sees RESULT_OK from the restore or
     * delete paths.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View) {

        when (v.id) {

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        val inflater = menuInflater
        inflater.inflate(R.menu.actionbar_menu_restore_detail, menu)

        // menu translation
        menu.findItem(R.id.action_delete).setTitle(R.string.common_delete)

        return true
    }

    /* Handles item selections */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The delete and restore branches only open a dialog and then fall through to the super
        // call; only home returns true directly.
        when (item.itemId) {
            R.id.action_delete -> {
                val con = this
                val builder = MaterialDialog.Builder(con)
                builder.title(R.string.popup_trash_memo_delete_dialog_title)
                builder.positiveText(R.string.common_confirm)
                builder.positiveColor(ContextCompat.getColor(con, R.color.colorDialogAlert))
                builder.negativeText(R.string.common_cancel)

                // Deletion happens only on confirm; cancel runs the empty callback object.
                builder.onPositive { materialDialog: MaterialDialog, dialogAction: DialogAction ->
                    deleteMemo()
                }
                builder.onNegative(DeleteDialogNegativeCallback)
                builder.show()
            }

            R.id.action_restore -> {
                val con = this
                val builder = MaterialDialog.Builder(con)
                builder.title(R.string.popup_trash_memo_restore_dialog_title)
                builder.positiveText(R.string.common_confirm)
                builder.positiveColor(ContextCompat.getColor(con, R.color.colorAccent))
                builder.negativeText(R.string.common_cancel)
                builder.onPositive { materialDialog: MaterialDialog, dialogAction: DialogAction ->
                    restoreMemo()
                }
                builder.onNegative(RestoreDialogNegativeCallback)
                builder.show()
            }

            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Does nothing, so cancelling just leaves the memo as it is.
     */
    private object RestoreDialogNegativeCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {}
    }

    /**
     * The order matters: delete through the view model, report with from=detail, then set
     * RESULT_OK before finish so the caller receives it.
     */
    private fun deleteMemo() {
        val bundle = Bundle()
        bundle.putString("from", "detail")
        viewModel.deleteMemo(this, memoId)
        val analyticsEvent = AnalyticsManager.AnalyticsEvent(
            analyticsManager
        )
        analyticsEvent.setTargets(AnalyticsManager.DEFAULT_TARGETS)
        analyticsEvent.setEvent("trashDetail:delete", bundle)
        analyticsEvent.sendEvent()

        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Same order as deleteMemo. It also refreshes memo notifications after the view model restore
     * and shows a long toast before finishing.
     */
    private fun restoreMemo() {
        val bundle = Bundle()
        bundle.putString("from", "detail")

        viewModel.restoreMemo(this, memoId)
        MemoNotificationManager.getInstance(this).showAllMemoNotifications()

        val analyticsEvent = AnalyticsManager.AnalyticsEvent(
            analyticsManager
        )
        analyticsEvent.setTargets(AnalyticsManager.DEFAULT_TARGETS)
        analyticsEvent.setEvent("trashDetail:restore", bundle)
        analyticsEvent.sendEvent()

        Toast.makeText(
            this,
            getString(R.string.message_trash_memo_restored_message),
            Toast.LENGTH_LONG
        ).show()

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A no-op negative handler for the delete dialog.
     */
    private object DeleteDialogNegativeCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {}
    }

    private val restoreClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val con = this@MemoDetailActivity
            val builder = MaterialDialog.Builder(con)
            builder.title(R.string.popup_trash_memo_read_dialog_title)
            builder.positiveText(R.string.common_restore)
            builder.negativeText(R.string.common_cancel)

            builder.onPositive { materialDialog: MaterialDialog, dialogAction: DialogAction ->
                restoreMemo()
            }
            builder.show()
        }
    }

    /**
     * Attached to the content field at the end of onCreate but reacts to no change.
     */
    private val textChangeListener = EmptyTextWatcher()

    private var todoMode: Boolean? = false

    /**
     * Only onItemClick acts, opening the same restore confirmation as restoreClickListener; the
     * other callbacks ignore their input.
     */
    private val todoAdapterListener = object : TodoAdapterListener {
        override fun onAllTodoCompleteChanged(memoId: Int, isAllTodoComplete: Boolean) {
        }

        override fun onItemClick() {
            val con = this@MemoDetailActivity
            val builder = MaterialDialog.Builder(con)
            builder.title(R.string.popup_trash_memo_read_dialog_title)
            builder.title(R.string.popup_trash_memo_read_dialog_title)
            builder.positiveText(R.string.common_restore)
            builder.negativeText(R.string.common_cancel)
            builder.onPositive { materialDialog: MaterialDialog, dialogAction: DialogAction ->
                restoreMemo()
            }
            builder.show()
        }

        override fun onTodoCheckChanged(memoId: Int, todoId: String) {

        }

        override fun onImageClick(position: Int, imagesList: List<String>, isReadMode: Boolean) {

        }
    }

    /**
     * Every callback is empty, so edits to the content are neither tracked nor saved.
     */
    private class EmptyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }
}
