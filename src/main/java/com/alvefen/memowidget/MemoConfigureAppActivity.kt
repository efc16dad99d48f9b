package com.alvefen.memowidget

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvefen.memowidget.ads.InterstitialAd
import com.alvefen.memowidget.adapter.MemoTodoListAdapter
import com.alvefen.memowidget.analytics.MemoBundleFactory
import unnamed.AppLogger
import com.alvefen.memowidget.common.MemoEditMode
import com.alvefen.memowidget.common.ScreenTracker
import com.alvefen.memowidget.data.MemoData
import com.alvefen.memowidget.db.DbNotificationData
import com.alvefen.memowidget.db.MemoTodoItem
import com.alvefen.memowidget.db.RoomDataManager
import unnamed.MemoWidgetPrefs as AppPreferences
import com.alvefen.memowidget.util.KeyboardUtil
import com.alvefen.memowidget.helper.PopupHelper
import com.alvefen.memowidget.helper.ViewModelFactories
import com.alvefen.memowidget.viewmodel.MemoViewModel
import com.alvefen.memowidget.notification.MemoNotificationManager
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import kotlin.text.lines
import kotlin.text.trim
import unnamed.ViewIds

/**
 * The activity is itself the click listener for the four header views registered in onCreate, and
 * onClick dispatches on the clicked view's id.
 */
class MemoConfigureAppActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays 0 for a new memo until saveMemo asks RoomDataManager for a fresh id; a positive value
     * from the intent switches onCreate into modify mode.
     */
    private var memoId: Int = 0
    /**
     * Set from the "index" extra only in modify mode, and handed back unchanged as "index" in the
     * result Intent built by saveMemo.
     */
    private var listIndex: Int = -1
    /**
     * Filled from the "from" extra and only sent as an analytics parameter.
     */
    private var fromSource = ""
    private var todoAdapter: MemoTodoListAdapter? = null
    /**
     * onCreate passes this same list instance to MemoTodoListAdapter, so items added or removed
     * here are what the adapter shows once it is notified.
     */
    private var todoItems: ArrayList<MemoTodoItem>? = null
    /**
     * Only read when a modified memo is saved, as a parameter to
     * MemoBundleFactory.addDetailParams.
     */
    private var widgetFlag: Boolean = false
    private var isTodoMode: Boolean = false
    /**
     * Starts as a default object and is replaced by the stored memo's data in modify mode or by a
     * result from the notification setting screen; its isShowNotification is overwritten from the
     * bar before comparing or saving.
     */
    private var notificationData = DbNotificationData()
    /**
     * Created once by loadInterstitialAd and released and cleared in onDestroy.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var memoViewModel: MemoViewModel
    /**
     * These listeners are built once per activity instance with the activity as argument, and
     * onCreate attaches them to the footer row, the adapter and the drag helper.
     */
    private val addTodoClickListener = AddTodoClickListener(this)
    private val todoChildClickListener = TodoChildClickListener(this)
    private val dragListener = TodoDragListener(this)
    private val todoListener = TodoItemListener(this)
    /**
     * onCreate changes this to MODE_MODIFY for a positive id; MODE_DRAFT is tested in
     * hasUnsavedChanges but not assigned in this class.
     */
    private var editMode = MemoEditMode.MODE_NEW

    fun hasUnsavedChanges(): Boolean {
        if (editMode == MemoEditMode.MODE_NEW || editMode == MemoEditMode.MODE_DRAFT) {
            if (this.isTodoMode) return true
            return findViewById<EditText>(ViewIds.editTextContents).text.toString().isNotEmpty()
        }
        val memoData = MemoData().apply {
            set_id(memoId)
            setContents(findViewById<EditText>(ViewIds.editTextContents).text.toString())
            setDeleteYN("n")
            type = if (isTodoMode) "todo" else "memo"
            if (this@MemoConfigureAppActivity.isTodoMode) {
                memoTodoItems = todoItems
                title = findViewById<EditText>(ViewIds.editTextTitle).text.toString()
            }
        }
        memoData.notificationData = notificationData
        // The bar's selected state is the current notification choice, so it is written into the
        // notification data before comparing.
        memoData.notificationData.isShowNotification = findViewById<TextView>(ViewIds.textViewNotificationBar).isSelected
        val existing = memoViewModel.getMemoWidgetData(memoId)
        // True as soon as either comparison reports a difference.
        return !(memoViewModel.isMemoUnchanged(existing, memoData) && memoViewModel.isNotificationUnchanged(existing, memoData))
    }

    companion object {
        private var requestCodeEdit = 1
        private var requestCodeRestore = 2
        /**
         * Exposed through getNotificationRequestCode so code outside this class can use the same
         * value that onActivityResult matches.
         */
        private var requestCodeNotification = 1001

        fun getNotificationRequestCode() = requestCodeNotification
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Edit and restore results both replace the contents text with the returned "contents"
        // extra; only a restore also shows the completion toast.
        if ((requestCode == requestCodeEdit || requestCode == requestCodeRestore) && resultCode == Activity.RESULT_OK) {
            data!!.getIntExtra("_id", 0)
            val contents = data.getStringExtra("contents")
            if (requestCode == requestCodeRestore) Toast.makeText(applicationContext,getString(R.string.backup_restore_complete),Toast.LENGTH_LONG).show()
            findViewById<EditText>(ViewIds.editTextContents).setText(contents)
        } else if (requestCode == requestCodeNotification && resultCode == Activity.RESULT_OK) {
            val notiData = data?.getBundleExtra("data") ?.getParcelable<DbNotificationData>("data")
            // The bar is marked selected even when no parcelable comes back; the stored
            // notification data is replaced only when one is present.
            findViewById<TextView>(ViewIds.textViewNotificationBar).isSelected = true
            notiData?.let { setNotificationData(it) }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // There are three outcomes: with no changes the activity finishes; with changes it shows
        // the apply or discard dialog when the preference enables it, and otherwise it goes to the
        // interstitial ad.
        if (hasUnsavedChanges()) {
            if (AppPreferences.isBackKeyDialogEnabled(this)) {
                AlertDialog.Builder(this).setMessage(getBackKeyTitleRes())
                    .setPositiveButton(resources.getString(R.string.backkey_apply), ApplyDialogListener(this))
                    .setNegativeButton(resources.getString(R.string.backkey_noapply), DiscardDialogListener(this))
                    .show()
            } else showInterstitialAd()
        } else finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only flips the selected state; nothing is persisted until saveMemo reads it.
            R.id.textViewNotificationBar -> findViewById<TextView>(ViewIds.textViewNotificationBar).run { isSelected = !findViewById<TextView>(ViewIds.textViewNotificationBar).isSelected }
            R.id.imageViewTodoMode -> toggleTodoMode()
            R.id.imageViewShare -> shareMemo()
            // For a memo that has not been saved yet, memoId is still 0 here.
            R.id.imageViewSetting -> PopupHelper.openNotificationSetting(this@MemoConfigureAppActivity, memoId, notificationData)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configure_widget)
        // Hides the view with id viewWidgetConfigureComponent from the inflated layout.
        findViewById<View>(ViewIds.viewWidgetConfigureComponent).visibility = View.GONE

        memoViewModel = ViewModelProviders.of(this, ViewModelFactories.provideViewModelFactory(this)).get(MemoViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.my_toolbar))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        findViewById<TextView>(ViewIds.textViewNotificationBar).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imageViewTodoMode).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imageViewShare).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imageViewSetting).setOnClickListener(this)

        /* get intent params */
        intent.extras?.run {
            val id = getInt("_id")
            memoId = id
            // getInt returns 0 when "_id" is absent, so a missing or non-positive id means a new
            // memo, which can be prefilled from a non-empty "newMemo" extra.
            if(memoId>0) {
                listIndex = getInt("index")
                editMode = MemoEditMode.MODE_MODIFY
            }else{
                getString("newMemo")?.let { newMemo ->
                    if("" !=newMemo ) findViewById<EditText>(ViewIds.editTextContents).setText(newMemo)
                }
            }
            if (getString("from") != null) fromSource = getString("from") ?: ""
        }
        Log.d("LogTag", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@_id:$memoId")

        /* initialize */
        todoItems = ArrayList()

        val footerView = layoutInflater.inflate(R.layout.todo_list_footer_add, null)
        footerView.findViewById<RelativeLayout>(R.id.relativeLayoutAddTodo).setOnClickListener(addTodoClickListener)
        todoAdapter = MemoTodoListAdapter(todoItems, todoListener)
        todoAdapter?.setFooterView(footerView)
        val callback = ItemDragAndSwipeCallback(todoAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)

        itemTouchHelper.attachToRecyclerView(findViewById(ViewIds.recyclerViewTodoList))
        // With the last argument false, drags start from the view with id imageViewTodoMove rather
        // than from a long press.
        todoAdapter?.enableDragItem(itemTouchHelper, R.id.imageViewTodoMove, false)
        todoAdapter?.setOnItemDragListener(dragListener)
        todoAdapter?.setOnItemChildClickListener(todoChildClickListener)

        findViewById<RecyclerView>(ViewIds.recyclerViewTodoList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerViewTodoList).adapter = todoAdapter

        /* Editing */
        if (editMode == MemoEditMode.MODE_MODIFY) {
            // A missing memo throws here and is only printed, which leaves the views empty while
            // editMode stays MODE_MODIFY.
            try {
                // get memo data
                val existing = memoViewModel.getMemoWidgetData(memoId) ?: throw IllegalStateException("Memo $memoId not found")

                // show memo content
                findViewById<EditText>(ViewIds.editTextContents).setText(existing.dbMemoData.memoContent)

                if (existing.dbMemoData.isTodoType()) {
                    // set flag todo mode
                    isTodoMode = true
                    // change todo mode image
                    findViewById<ImageView>(ViewIds.imageViewTodoMode).isSelected = isTodoMode
                    populateTodoList(existing.dbMemoData.memoTitle, existing.dbMemoData.memoTodoItems)
                }
                // refresh notification status
                notificationData = existing.dbMemoData.notificationData
                findViewById<TextView>(ViewIds.textViewNotificationBar).isSelected = notificationData.isShowNotification

                // analytics memo type
                val bundleMemoType = Bundle().apply { putString("type", existing.dbMemoData.memoType) }
                analyticsManager.AnalyticsEvent().apply {
                    setFlag2(2, 1)
                    logEvent("20_detail:memo_type", bundleMemoType)
                    sendLog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (editMode == MemoEditMode.MODE_NEW) {
            // The keyboard is shown through a runnable posted 50 ms after the contents field takes
            // focus.
            findViewById<EditText>(ViewIds.editTextContents).run { requestFocus(); postDelayed(ShowKeyboardRunnable(this@MemoConfigureAppActivity), 50L) }
            val bundle = Bundle().apply { putString("from", fromSource) }
            analyticsManager.AnalyticsEvent().apply {
                setFlag(2)
                logEvent("30_input:", bundle)
                sendLog()
            }
        } else {
            val bundle = Bundle().apply { putString("from", fromSource) }
            analyticsManager.AnalyticsEvent().apply {
                setFlag2(2, 1)
                logEvent("20_detail:", bundle)
                sendLog()
            }
            updateTodoView(false)
            KeyboardUtil.hideKeyboard(findViewById<EditText>(ViewIds.editTextContents))
        }
        findViewById<EditText>(ViewIds.editTextContents).setOnFocusChangeListener(ContentsFocusListener(this))
        loadInterstitialAd()
        setupKeyboardListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Delete is offered only for memos that already exist; returning true makes the menu
        // appear.
        if (editMode != MemoEditMode.MODE_NEW) menu.add(resources.getString(R.string.delete)).setOnMenuItemClickListener(DeleteMenuListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(resources.getString(R.string.btn_save)).setOnMenuItemClickListener(SaveMenuListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so the unsaved-changes check applies
        // there too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if getInstance returns null.
        ScreenTracker.getInstance(this)!!.trackScreen("configureApp")
        loadAdLayout()
    }

    override fun onStop() {
        super.onStop()
    }

    fun getMemoId() = this.memoId
    fun isEmptyMemo(): Boolean {
        return if (isTodoMode) todoItems?.size == 0 else findViewById<EditText>(ViewIds.editTextContents).text.toString().isEmpty()
    }

    fun syncTodoItemsFromText(): List<MemoTodoItem> {
        val fetchedItems = findViewById<EditText>(ViewIds.editTextContents).text.lines()
        todoItems?.run { clear() } ?: run { todoItems = ArrayList() }
        val memoTodoItems = ArrayList<MemoTodoItem>()

        for (item in fetchedItems) {
            if (TextUtils.isEmpty(item)) continue
            memoTodoItems.add(MemoTodoItem(false, item.trim()))
            AppLogger.log("TAG", ":::" + item.trim())
        }
        if (memoTodoItems.isEmpty()) memoTodoItems.add(MemoTodoItem(false, ""))

        populateTodoList("", memoTodoItems)
        return memoTodoItems
    }

    fun getMemoContentText() = if (isTodoMode) buildMemoText(true) else findViewById<EditText>(ViewIds.editTextContents).text.toString()

    // Appends the given text to the item above and removes the item at the given position
    private fun mergeIntoPreviousItem(position: Int, text: String) {
        if (position > 0) {
            val appendStringBuilder = StringBuilder()
            val cursorPosition = todoItems?.get(position - 1)?.body?.length
            appendStringBuilder.append(todoItems?.get(position - 1)?.body).append(text)
            todoItems?.get(position - 1)?.body = appendStringBuilder.toString()
            todoItems?.removeAt(position)
            findViewById<RecyclerView>(ViewIds.recyclerViewTodoList).post(MergeItemRunnable(this, position, cursorPosition))
        }
    }

    // Inserts one new todo item per string right after the given position
    private fun appendStrings(position: Int, strings: List<String>) {
        var offset = 0
        for (string in strings) {
            val item = MemoTodoItem(false, string)
            todoItems?.add(position + 1 + offset, item)
            AppLogger.log("TAG", "::appendString" + item.body)
            offset++
        }
        findViewById<RecyclerView>(ViewIds.recyclerViewTodoList).post(AppendItemsRunnable(this, position, strings))
    }

    private fun populateTodoList(title: String?, items: List<MemoTodoItem>) {
        findViewById<EditText>(ViewIds.editTextTitle).setText(title)

        for (item in items) {
            todoItems!!.add(MemoTodoItem(item.completed, item.body?.trim()))
            AppLogger.log("TAG", ":::" + item.body?.trim())
        }
        findViewById<LinearLayout?>(ViewIds.linearLayoutTodoList).visibility = View.VISIBLE
        findViewById<ScrollView?>(ViewIds.scrollViewContents).visibility = View.GONE
        todoAdapter?.notifyDataSetChanged()
    }

    private fun updateTodoView(useVisible: Boolean) {
    }

    private fun toggleTodoMode() {
        if (!isTodoMode) {
            findViewById<LinearLayout>(ViewIds.linearLayoutTodoList).visibility = View.VISIBLE
            findViewById<ScrollView>(ViewIds.scrollViewContents).visibility = View.GONE
            syncTodoItemsFromText()
        } else {
            findViewById<LinearLayout>(ViewIds.linearLayoutTodoList).visibility = View.GONE
            findViewById<ScrollView>(ViewIds.scrollViewContents).visibility = View.VISIBLE
            findViewById<EditText>(ViewIds.editTextContents).setText(buildMemoText(false))
        }
        isTodoMode = !isTodoMode
        findViewById<ImageView>(ViewIds.imageViewTodoMode).isSelected = isTodoMode
    }

    private fun shareMemo() {
        val bundle = Bundle().apply { putString("from","detail") }
        analyticsManager.AnalyticsEvent().apply {
            setFlag(2)
            logEvent("00_common_share", bundle)
            sendLog()
        }
        memoViewModel.shareText(this, getMemoContentText())
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(this).setTitle(resources.getString(R.string.btn_delete)).setMessage(resources.getString(R.string.delete_msg))
            .setPositiveButton(resources.getString(R.string.alert_ok), DeleteConfirmListener(this))
            .setNegativeButton(resources.getString(R.string.btn_cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun saveMemo() {
        // Saving is refused with an alert when isEmptyMemo reports nothing to save.
        if (isEmptyMemo()) {
            AlertDialog.Builder(this).setMessage(R.string.alert_notitle).setPositiveButton(resources.getString(R.string.alert_ok)) { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }
        if (editMode == MemoEditMode.MODE_NEW) {
            try {
                // If no new id can be obtained, the activity finishes without saving and without
                // setting a result.
                memoId = RoomDataManager.getInstance().getNewMemoId()
            } catch (exception: Exception) {
                finish()
                return
            }
        }
        val memoData = MemoData().apply {
            set_id(memoId)
            deleteYN = "n"
            type = if (isTodoMode) "todo" else "memo"

            if (isTodoMode) {
                memoTodoItems = todoItems
                contents = ""
                title = findViewById<EditText>(ViewIds.editTextTitle)?.text.toString()
            } else {
                contents = findViewById<EditText>(ViewIds.editTextContents).text.toString()
            }
        }

        Log.e("LogTag", "editMode = $editMode")

        memoData.notificationData = notificationData
        memoData.notificationData.isShowNotification = findViewById<TextView>(ViewIds.textViewNotificationBar).isSelected

        if (editMode == MemoEditMode.MODE_NEW) {
            try {
                // If the insert throws, the activity finishes with no result, no analytics and no
                // notification or widget update.
                memoViewModel.insertMemo(this, memoData)
            } catch (exception: Exception) {
                finish()
                return
            }

            MemoBundleFactory.createBundle(memoData).also { bundle ->
                MemoBundleFactory.addInputParams(memoData, bundle)
                analyticsManager.AnalyticsEvent().apply {
                    setFlag2(2, 1)
                    logEvent("30_input:save", bundle)
                    sendLog()
                }
            }
        } else if (editMode == MemoEditMode.MODE_MODIFY) {
            memoViewModel.updateMemo(this, memoData)
            MemoBundleFactory.createBundle(memoData).also { bundle ->
                MemoBundleFactory.addDetailParams(memoData, bundle, memoData.isMemoTodoType(), widgetFlag)
                analyticsManager.AnalyticsEvent().apply {
                    setFlag2(2, 1)
                    logEvent("20_detail:save", bundle)
                    sendLog()
                }
            }
        }
        // The bar's selected state decides whether this memo's ongoing notification is registered
        // or stopped.
        if (findViewById<TextView>(ViewIds.textViewNotificationBar).isSelected) {
            MemoNotificationManager.registerOngoingNotification(this, memoId)
        } else {
            MemoNotificationManager.stopNotification(this, memoId)
        }

        val intent = Intent().apply {
            putExtra("_id", memoId)
            putExtra("index", listIndex)
        }
        setResult(Activity.RESULT_OK, intent)

        // The widget update uses memoId plus 10000, so memo 7 is updated under 10007.
        val nextMemoId = memoId + 10000
        val memoContentText = getMemoContentText()
        memoViewModel.updateMemoWidget(this, nextMemoId, memoContentText)
        memoViewModel.refreshWidgets(this)

        finish()
    }

    /**
     * New and existing memos use different prompt strings, shared by the back-key dialog and the
     * interstitial.
     */
    private fun getBackKeyTitleRes(): Int = if (editMode == MemoEditMode.MODE_NEW) R.string.backkey_new_memo_title else R.string.backkey_modify_memo_title

    fun buildMemoText(includeTitle: Boolean): String {
        // The title argument is always empty here; includeTitle is passed on to buildTodoText.
        return memoViewModel.buildTodoText("", todoItems, includeTitle).toString()
    }

    private fun setNotificationData(notificationData: DbNotificationData) {
        this.notificationData = notificationData
    }

    private fun setupKeyboardListener() {
        g.a.a.a.d.b(this, KeyboardCallback(this))
    }

    private fun loadInterstitialAd() {
        // Creates the ad only once; later calls keep the existing instance.
        if (interstitialAd == null) {
            interstitialAd = InterstitialAd.create(this, InterstitialLoadListener(this), InterstitialCloseListener(this))
        }
    }

    private fun showInterstitialAd() {
        // The title is set before showing; when no ad object exists, this call does nothing.
        interstitialAd?.run { setTitleRes(getBackKeyTitleRes()); show() }
    }
}
