/*
 * Runs a lock-screen style first screen that shows the clock, date, weather and the selected
 * memos, and turns swipes and taps into unlocking, opening the dialer, camera, memos, settings or
 * a weather page. The layout's views must be looked up in onBindLayout before onBindData wires
 * listeners and calls refreshContent. refreshContent binds weather, time and the memo list, and
 * the memo list is loaded off the main thread and handed to a fresh adapter. A one-second
 * CountDownTimer started in onStart and cancelled in onStop keeps the clock current. Weather runs
 * through checkLocationPermission, loadWeather and viewModel.requestWeather, and results come back
 * through the overridden bind methods, since the fragment registers itself with setWeatherView.
 * All popup menus share one popupWindow field, and lastDismissTime lets a tap that closed a popup
 * avoid reopening it.
 */
package me.thedaybefore.memowidget.firstscreen.fragments

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import constants.ListItemTypeIds
import dagger.hilt.android.AndroidEntryPoint
import debug.DebugLog
import dialogs.DialogTheme
import dialogs.SimpleDialog
import helper.CameraAppHelper
import helper.MemoActivityHelper
import helper.MemoGroupRepository
import helper.MemoLauncher
import helper.SwipeDismissTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import me.thedaybefore.memowidget.core.R as CoreR
import me.thedaybefore.memowidget.firstscreen.R
import me.thedaybefore.memowidget.firstscreen.activities.FirstActivity
import me.thedaybefore.memowidget.firstscreen.adapter.FirstscreenMemoViewpagerAdapter
import me.thedaybefore.memowidget.firstscreen.data.FirstscreenThemeItem
import me.thedaybefore.memowidget.firstscreen.data.MemoGroupProviderItem
import me.thedaybefore.memowidget.firstscreen.data.WeatherPreference
import me.thedaybefore.memowidget.firstscreen.weather.data.AirQualityIndexData
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherAlert
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherCurrent
import me.thedaybefore.memowidget.firstscreen.weather.data.WeatherIconIndex
import me.thedaybefore.memowidget.firstscreen.widgets.TouchBottomSwipeView
import permission.PhoneStateHelper
import ui.DialogHelper
import utils.AnalyticsHelper
import utils.DisplayUtil
import utils.LogUtil
import utils.PermissionUtil
import utils.RegionUtil
import utils.ResourceUtil
import utils.VersionUtil
import viewmodel.LockscreenViewModel
import viewmodel.OnFragmentInteractionListenerSource
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Hilt injects this fragment. The overridden hooks (getLayoutResId, onBindLayout, onBindData and
 * the weather binds) come from the generated base class or the listener-source interface.
 */
@AndroidEntryPoint
class FirstscreenFragment : Hilt_FirstscreenFragment(), OnFragmentInteractionListenerSource {

    /**
     * Scoped to this fragment by viewModels(). It supplies the layout, the clock texts,
     * preferences and weather requests, and it calls back into this fragment after
     * setWeatherView(this).
     */
    private val viewModel: LockscreenViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return resolveLayoutResId()
    }

    /**
     * The view model picks the layout whenever a context is available. fragment_firstscreen is
     * used only when the fragment is detached. Whichever layout is returned has to carry the ids
     * that onBindLayout looks up.
     */
    private fun resolveLayoutResId(): Int {
        val defaultLayoutResId = R.layout.fragment_firstscreen
        return context?.let { viewModel.getLayoutId(it) } ?: defaultLayoutResId
    }

    /**
     * The popup is dismissed only while attached and showing. The field is still cleared and the
     * time still stamped in every case, so later show calls start fresh and isRecentPopupClick can
     * detect the tap that caused this dismissal.
     */
    private fun dismissPopup() {
        if (isAdded) {
            if (popupWindow != null && popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            }
        }
        popupWindow = null
        lastDismissTime = System.currentTimeMillis()
    }

    /**
     * 뷰의 배경만 변경
     */
    fun setViewBackground(view: View, drawable: Drawable) {
        view.background = drawable
    }

    /**
     * The background is wrapped and mutated before tinting. Without mutate, the tint could also
     * reach other views that share the same drawable state.
     */
    fun tintView(view: View, color: Int) {
        // 1. 기존 drawable 가져오기
        val drawable = DrawableCompat.wrap(view.background)
        // 2. Tint 적용
        DrawableCompat.setTint(drawable.mutate(), color)
        // 3. 배경 다시 설정
        setViewBackground(view, drawable)
    }

    private lateinit var shimmerViewSlideToUnlock: ShimmerFrameLayout

    /**
     * Shared by every popup here. A non-null value is treated as "a popup is open", so the next
     * tap on a menu anchor closes it instead of opening another.
     */
    private var popupWindow: PopupWindow? = null
    private lateinit var textViewLockScreenDate: TextView
    private lateinit var textViewLockScreenAmPm: TextView
    private lateinit var linearLayoutWeatherInfo: LinearLayout
    private lateinit var textViewWeatherPm: TextView
    private lateinit var textViewWeatherLocation: TextView
    private lateinit var imageViewWeatherIcon: ImageView
    private lateinit var textViewWeatherDegrees: TextView
    private lateinit var relativeLayoutDate: RelativeLayout
    private lateinit var constraintLayoutContainer: ConstraintLayout
    private lateinit var linearLayoutAppBarPadding: LinearLayout
    private lateinit var textViewLockScreenTime: TextView
    private lateinit var imageViewLockscreenSetting: ImageView
    private lateinit var imageViewLockscreenAddMemo: ImageView
    private lateinit var imageViewArrowLeft: ImageView
    private lateinit var imageViewArrowRight: ImageView
    private lateinit var textViewSelectMemo: TextView
    private lateinit var viewPager2Memo: ViewPager2
    /**
     * Replaced each time bindMemoDatas finishes loading. Only the latest adapter is kept.
     */
    private var memoViewpagerAdapter: FirstscreenMemoViewpagerAdapter? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set once in onBindLayout from the core accent colour.
     */
    private var accentColor = 0
    private var powerManager: PowerManager? = null
    private lateinit var recyclerviewMemo: RecyclerView
    private var swipeViewPrimary: TouchBottomSwipeView? = null
    private var swipeViewSecondary: TouchBottomSwipeView? = null
    /**
     * Swapped on the main thread together with the new adapter. Item clicks index into this list
     * by adapter position, so it must be the same list the adapter was built with.
     */
    private var memoGroupItems = arrayListOf<MemoGroupProviderItem>()
    private lateinit var keyguardManager: KeyguardManager
    private lateinit var swipeDismissTouchListener: SwipeDismissTouchListener
    private var imageViewWeatherSmall: ImageView? = null
    private var textViewUnlockPrompt: TextView? = null
    private var progressBarWeather: ProgressBar? = null
    private var linearLayoutWeatherContainer: LinearLayout? = null
    /**
     * Holds the delayed ad load from onResume, so a later resume or onStop can cancel it.
     */
    private var job: Job? = null
    private var locationClient: com.google.android.gms.location.c? = null
    /**
     * Wall-clock milliseconds of the last popup dismissal. 0 means none is pending.
     */
    private var lastDismissTime = 0L
    /**
     * After the app-settings page has been opened once for a location denial, later non-forced
     * denials show the overlay prompt instead.
     */
    private var locationSettingsOpened = false

    /**
     * 24 * 60 * 60 * 1000 * 3 = 259,200,000 ms. This still fits in Int and gives about 259,200
     * one-second ticks while the screen stays started.
     */
    private val totalDurationMillis = (24 * 60 * 60 * 1000 * 3) // 3일 (밀리초 단위)
    private val tickIntervalMillis = 1000 // 1초 간격

    private var keyguardLocked = true

    /**
     * Pulls the time, date and AM/PM text from the view model on every tick. The AM/PM label is
     * visible only when the 24-hour preference is off.
     */
    private fun updateLockScreenTime() {
        textViewLockScreenTime.text = context?.let { viewModel.getTimeText(it) }
        textViewLockScreenDate.text = context?.let { viewModel.getDateText(it) }
        val isUse24hourFormat = context?.let { viewModel.getLockscreenPreference(it) }?.isUse24hourFormat
        if (!isUse24hourFormat!!) {
            textViewLockScreenAmPm.visibility = View.VISIBLE
        } else {
            textViewLockScreenAmPm.visibility = View.GONE
        }
        textViewLockScreenAmPm.text = context?.let { viewModel.getAmPmText(it) }
    }

    /**
     * The location client is created before updateWeatherUi, so a weather request made during this
     * start receives it.
     */
    override fun onStart() {
        super.onStart()
        initLocationClient()
        startCountdown()
        updateWeatherUi()
    }

    /**
     * Mirrors onStart. It cancels the pending ad load, drops the location client, stops the clock
     * timer and closes any popup, so none of them outlives the visible screen.
     */
    override fun onStop() {
        super.onStop()
        DebugLog.log("::::firstAd onStop")
        job?.cancel()

        clearLocationClient()
        cancelCountdown()
        dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log("::::firstAd onResume")
        // Cancelling first keeps repeated resumes from stacking several ad loads.
        job?.cancel()
        // The 500 ms wait runs on the IO dispatcher and loadAd runs back on Main.
        job = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(500)
            }
            loadAd()
        }

        // The arrows flash only when bindMemoDatas made them visible. They go fully opaque after
        // the next layout pass, then fade over 300 ms once 2 s have passed.
        if (imageViewArrowLeft.visibility == View.VISIBLE) {
            imageViewArrowLeft.post {
                animateArrowsVisible()
            }
            imageViewArrowLeft.postDelayed({
                animateArrowsHidden()
            }, 2000) // 2초 후에 실행
        }
    }

    private fun animateArrowsVisible() {
        imageViewArrowLeft.animate()?.alpha(1f)?.setDuration(0.toLong())?.start()
        imageViewArrowRight.animate()?.alpha(1f)?.setDuration(0.toLong())?.start()
    }

    private fun animateArrowsHidden() {
        imageViewArrowLeft.animate()?.alpha(0f)?.setDuration(300.toLong())?.start()
        imageViewArrowRight.animate()?.alpha(0f)?.setDuration(300.toLong())?.start()
    }

    private fun clearLocationClient() {
        if (locationClient != null) {
            locationClient = null
        }
    }

    /**
     * Created lazily once per start. clearLocationClient drops it again in onStop.
     */
    private fun initLocationClient() {
        if (locationClient == null) {
            locationClient = com.google.android.gms.location.g.a(requireActivity())
        }
    }

    /**
     * Inflates popup_menu unless another layout is given. Any layout used needs an
     * imageViewPopupBg with a background for tintView. The tint is the given colour, else the
     * accent, else 0 when detached. The message text is set only if textViewPopupMsg exists.
     */
    private fun createPopupViewWithColor(resStringId: Int, color: Int? = null, layoutResId: Int? = null): View {
        val v: View
        v = if (layoutResId == null) {
            layoutInflater.inflate(R.layout.popup_menu, null)
        } else {
            layoutInflater.inflate(layoutResId, null)
        }
        val defaultColor = context?.let { ContextCompat.getColor(it, CoreR.color.colorAccent) }
        tintView(
            v.findViewById(R.id.imageViewPopupBg),
            (color ?: defaultColor) ?: 0
        )
        v.findViewById<TextView>(R.id.textViewPopupMsg)?.let {
            it.text = getString(resStringId)
        }
        return v
    }

    /**
     * Builds the two-entry list popup, with its background tinted the accent colour, or 0 when
     * detached.
     */
    private fun createPopupView(firstStringId: Int, secondStringId: Int): View {
        // 팝업 메뉴 뷰 생성
        val v: View = layoutInflater.inflate(R.layout.popup_list_menu, null)
        val color = context?.let { ContextCompat.getColor(it, CoreR.color.colorAccent) }
        tintView(
            v.findViewById(R.id.imageViewPopupBg),
            color ?: 0
        )
        v.findViewById<TextView>(R.id.textViewPopupFirst)?.let {
            it.text = getString(firstStringId)
        }
        v.findViewById<TextView>(R.id.textViewPopupSecond)?.let {
            it.text = getString(secondStringId)
        }
        return v
    }

    /**
     * Any running timer is cancelled first, so only one timer updates the clock at a time.
     */
    fun startCountdown() {
        if (countDownTimer != null) {
            cancelCountdown()
        }
        countDownTimer = object :
            CountDownTimer(totalDurationMillis.toLong(), tickIntervalMillis.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // 1초마다 시간 표시 갱신
                updateLockScreenTime()
                onTimerTick()
            }

            override fun onFinish() {

            }
        }.start()
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Does nothing while detached. Otherwise it rebinds weather, the clock and the memo list for
     * the current theme item.
     */
    fun refreshContent() {
        if (isAdded.not()) {
            return
        }
        val e = MemoActivityHelper.getThemeItem(context)
        updateWeatherUi()
        updateLockScreenTime()
        bindMemoDatas(e!!)
    }

    /**
     * The weather views start hidden. If weather is disabled they stay hidden. Without location
     * consent, only the small icon shows, and its dialog leads to the permission check. With
     * consent, the check runs directly.
     */
    private fun updateWeatherUi() {
        linearLayoutWeatherInfo.visibility = View.GONE
        textViewWeatherPm.visibility = View.GONE
        progressBarWeather?.visibility = View.GONE

        if (viewModel.isWeatherEnabled(requireActivity()).not()) {
            return
        }
        if (!viewModel.hasLocationConsent(requireActivity())) {
            imageViewWeatherSmall?.visibility = View.VISIBLE
            imageViewWeatherSmall?.setOnClickListener {
                // The dialog's confirm button is the only path from the small icon to
                // checkLocationPermission.
                DialogHelper.applyTheme(SimpleDialog.Builder(requireActivity()))
                    .title(CoreR.string.location_dialog_title)
                    .content(CoreR.string.location_dialog_content)
                    .positiveText(CoreR.string.confirm)
                    .onPositive { _, _ -> checkLocationPermission() }
                    .theme(DialogTheme.LIGHT)
                    .show()
            }
            return
        }
        checkLocationPermission()
    }

    /**
     * memo datas bind
     */
    private fun bindMemoDatas(firstscreenThemeItem: FirstscreenThemeItem) {
        if (firstscreenThemeItem.isPageType) {
            viewPager2Memo.visibility = View.VISIBLE
            recyclerviewMemo.visibility = View.GONE
        } else {
            viewPager2Memo.visibility = View.GONE
            recyclerviewMemo.visibility = View.VISIBLE
        }
        val listItemId = firstscreenThemeItem.listItemId ?: ""

        if (firstscreenThemeItem.isPageType && !ListItemTypeIds.THIRD_PAGE.contentEquals(listItemId)) {
            imageViewArrowLeft.visibility = View.VISIBLE
            imageViewArrowRight.visibility = View.VISIBLE
        } else {
            imageViewArrowLeft.visibility = View.GONE
            imageViewArrowRight.visibility = View.GONE
        }
        // The outer coroutine runs on the default dispatcher to load the items. Views and fields
        // are touched only inside the Main launch that follows.
        GlobalScope.launch {
            val selectMemoItems = getSelectMemoListItems(this)
            launch(Dispatchers.Main) {
                memoGroupItems = selectMemoItems
                val adapter = FirstscreenMemoViewpagerAdapter(firstscreenThemeItem, memoGroupItems)
                adapter.setOnItemClickListener(createItemClickListener())
                memoViewpagerAdapter = adapter
                if (firstscreenThemeItem.isPageType) {
                    // The adapter goes to whichever of the two views was made visible above.
                    viewPager2Memo.adapter = adapter
                } else {
                    recyclerviewMemo.adapter = adapter
                }
            }
        }
    }

    /**
     * Runs the repository read on IO as a child of the caller's scope, then suspends until it
     * returns.
     */
    suspend fun getSelectMemoListItems(scope: CoroutineScope): ArrayList<MemoGroupProviderItem> {
        val deferred = scope.async(Dispatchers.IO) {
            MemoGroupRepository.getInstance().getSelectedMemoItems(requireActivity())
        }
        return deferred.await()
    }

    /**
     * Example: "a/b" becomes "a/b?" plus partnerQuery, and "a/b?x=1" becomes "a/b?x=1&" plus
     * partnerQuery. A null or empty URL returns an empty string.
     */
    private fun appendPartnerQuery(url: String?): String {
        if (!url.isNullOrEmpty()) {
            val query: CharSequence? = Uri.parse(url).query
            val result = if (!query.isNullOrEmpty()) {
                "$url&$partnerQuery"
            } else {
                "$url?$partnerQuery"
            }
            LogUtil.log("TAG", "::url$result")
            return result
        }
        return ""
    }

    /**
     * A forced weather refresh is requested first. In restricted mode while still locked, it stops
     * there. Otherwise the host is asked to open the mobile link with the partner query under the
     * weather title.
     */
    private fun openWeatherDetail(weatherCurrent: WeatherCurrent) {
        viewModel.requestWeather(requireActivity(), locationClient, true)
        if (PhoneStateHelper.isRestrictedMode(requireContext()) && !MemoActivityHelper.isUnlocked(
                requireActivity(),
                false
            )
        ) {
            return
        }
        val bundle = Bundle().apply {
            putString("URL", appendPartnerQuery(weatherCurrent.mobileLink))
            putString("TITLE", getString(CoreR.string.weather))
        }
        fragmentListener.onFragmentInteraction(FirstActivity.actionOpenWeb, bundle)
    }

    /**
     * A second tap closes the open popup. A tap within 200 ms of a dismissal is ignored, so the
     * tap that dismissed the popup by touching outside it does not reopen it at once.
     */
    private fun showSettingsMenu() {
        if (popupWindow != null) {
            dismissPopup()
            return
        }
        if (isRecentPopupClick()) {
            return
        }

        // 팝업 메뉴 뷰 생성
        val v: View = createPopupViewWithColor(CoreR.string.setting)
        // Right-hand padding only, taken from popup_padding_end.
        v.setPadding(0, 0, resources.getDimension(CoreR.dimen.popup_padding_end).toInt(), 0)
        v.setOnClickListener { onSettingsMenuClick(this, it) }
        showPopupWindow(v)
        popupWindow?.showAsDropDown(
            imageViewLockscreenSetting,
            0,
            resources.getDimension(CoreR.dimen.popup_offset_y).toInt()
        )
    }

    /**
     * Uses the same toggle and recent-tap guards as the other menus. The popup is centred over the
     * container, and tapping it opens the memo.
     */
    private fun showMemoItemMenu(
        v: View?,
        pos: Int,
        memo: MemoGroupProviderItem
    ) {

        if (isAdded.not()) {
            return
        }
        if (popupWindow != null) {
            dismissPopup()
            return
        }
        if (isRecentPopupClick()) {
            return
        }

        // 팝업 메뉴 뷰 생성
        val view: View = createPopupViewWithColor(CoreR.string.open_memo)
        view.setOnClickListener { v2 -> onMemoItemMenuClick(this, memo, v2) }
        showPopupWindow(view)
        resources.getDimension(R.dimen.popup_memo_width)
        v?.height
        popupWindow?.showAtLocation(
            constraintLayoutContainer,
            Gravity.CENTER,
            0,
            0
        )

    }

    // 잠금화면 상단 메뉴 - 메모 추가, 할일 추가
    private fun showLockscreenMenu() {
        if (popupWindow != null) {
            dismissPopup()
            return
        }
        if (isRecentPopupClick()) {
            return
        }

        val view: View = createPopupView(CoreR.string.add_memo, CoreR.string.add_todo)
        view.setPadding(0, 0, resources.getDimension(CoreR.dimen.popup_padding_end).toInt(), 0)
        view.findViewById<LinearLayout>(R.id.linearLayoutPopupFirst)
            .setOnClickListener { onLockscreenMenuAddMemo(this, it) }
        view.findViewById<LinearLayout>(R.id.linearLayoutPopupSecond)
            .setOnClickListener { onLockscreenMenuAddTodo(this, it) }
        showPopupWindow(view)
        popupWindow?.showAsDropDown(
            imageViewLockscreenSetting,
            0,
            resources.getDimension(CoreR.dimen.popup_offset_y).toInt()
        )
    }

    private fun checkLocationPermission(isForceSync: Boolean = false) {
        // With the permission already granted, weather loads directly. Otherwise Dexter asks, and
        // a first or user-forced denial sends the user to this app's system settings page.
        if (PermissionUtil.hasPermission(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            loadWeather(isForceSync)
        } else {
            Dexter.withContext(requireActivity())
                .withPermissions("android.permission.ACCESS_FINE_LOCATION")
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            loadWeather(isForceSync)
                        } else if (isForceSync || !locationSettingsOpened) {
                            // 권한 거부 시 앱 설정 화면으로 이동
                            locationSettingsOpened = true
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.parse("package:" + requireActivity().packageName)
                            requireActivity().startActivity(intent)
                        } else {
                            // Reached when a non-forced denial follows an earlier trip to
                            // settings. Tapping the overlay prompt calls this method again with
                            // isForceSync true, which reopens settings.
                            showOverlay()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // Continues straight to the system request without showing any rationale.
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * Shows only the spinner while loading. The container becomes INVISIBLE rather than GONE, so
     * it keeps its space when the view model asks to hide it. The result arrives later through
     * bindWeatherCurrent or bindWeatherPmAlerts.
     */
    private fun loadWeather(isForceSync: Boolean) {
        if (isAdded.not()) {
            return
        }
        linearLayoutWeatherInfo.visibility = View.GONE
        progressBarWeather?.visibility = View.VISIBLE
        imageViewWeatherSmall?.visibility = View.GONE
        if (viewModel.hidesWeatherWhileLoading(requireContext())) {
            linearLayoutWeatherContainer?.visibility = View.INVISIBLE
        }
        viewModel.requestWeather(requireActivity(), locationClient, isForceSync)
    }

    /**
     * Creates the popup and stores it in popupWindow. The caller then anchors it with
     * showAsDropDown or showAtLocation.
     */
    private fun showPopupWindow(
        view: View,
        width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
        height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    ) {
        // 팝업 창 생성
        val window = PopupWindow(view, width, height)
        popupWindow = window
        // An animation style of -1 selects the platform's default popup animation.
        window.animationStyle = -1
        // 팝업 창 외부 터치 허용
        window.isOutsideTouchable = true
        // Setting a background drawable lets outside touches reach the interceptor below.
        window.setBackgroundDrawable(BitmapDrawable())
        // An outside touch dismisses through dismissPopup, so the dismissal time is recorded, and
        // the event is consumed.
        window.setTouchInterceptor { v, event ->

            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismissPopup()
                return@setTouchInterceptor true
            }
            false
        }
    }

    /**
     * Needs the views from onBindLayout. It pushes the app bar below the status bar, wires the
     * header taps, and routes a swipe on the root layout to callUnlockScreen.
     */
    override fun onBindData() {
        keyguardManager = context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardLocked = keyguardManager.isKeyguardLocked
        val layoutParams = linearLayoutAppBarPadding.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = DisplayUtil.getStatusBarHeight(requireContext())
        imageViewLockscreenSetting.setOnClickListener { onLockscreenSettingClicked(this, it) }
        imageViewLockscreenAddMemo.setOnClickListener { onLockscreenAddMemoClicked(this, it) }
        textViewSelectMemo.setOnClickListener { onLockscreenMenuMainMenu(this, it) }
        swipeDismissTouchListener = SwipeDismissTouchListener(rootLayout)
        swipeDismissTouchListener.setDismissCallback { onSwipeDismiss(this, it) }
        rootLayout?.setOnTouchListener(swipeDismissTouchListener)
        showSlideToUnlock()
        refreshContent()
    }

    /**
     * Records analytics and the last show time, then looks up the views. The primary swipe view
     * opens the dialer through unlockScreen and the secondary one launches the camera.
     */
    override fun onBindLayout(contentView: View?) {
        trackEvent("first")
        trackMenuEvent("first_show")
        MemoActivityHelper.setLastShowTime(requireActivity(), System.currentTimeMillis(), false)
        powerManager =
            requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        accentColor = ContextCompat.getColor(requireActivity(), CoreR.color.colorAccent)
        if (contentView != null) {
            imageViewWeatherSmall = contentView.findViewById(R.id.imageViewWeatherSmall)
            textViewUnlockPrompt = contentView.findViewById(R.id.textViewUnlockPrompt)
            progressBarWeather = contentView.findViewById(R.id.progressBarWeather)
            linearLayoutWeatherContainer = contentView.findViewById(R.id.linearLayoutWeatherContainer)
            swipeViewPrimary = contentView.findViewById(R.id.swipeViewPrimary)
            swipeViewSecondary = contentView.findViewById(R.id.swipeViewSecondary)
            linearLayoutAppBarPadding = contentView.findViewById(R.id.linearLayoutAppBarPadding)
            imageViewLockscreenSetting = contentView.findViewById(R.id.imageViewLockscreenSetting)
            imageViewLockscreenAddMemo = contentView.findViewById(R.id.imageViewLockscreenAddMemo)
            textViewSelectMemo = contentView.findViewById(R.id.textViewSelectMemo)
            viewPager2Memo = contentView.findViewById(R.id.viewPager2Memo)
            recyclerviewMemo = contentView.findViewById(R.id.recyclerviewMemo)
            imageViewArrowLeft = contentView.findViewById(R.id.imageViewArrowLeft)
            imageViewArrowRight = contentView.findViewById(R.id.imageViewArrowRight)
            textViewLockScreenTime = contentView.findViewById(R.id.textViewLockScreenTime)
            constraintLayoutContainer = contentView.findViewById(R.id.constraintLayoutContainer)
            textViewLockScreenDate = contentView.findViewById(R.id.textViewLockScreenDate)
            textViewLockScreenAmPm = contentView.findViewById(R.id.textViewLockScreenAmPm)
            linearLayoutWeatherInfo = contentView.findViewById(R.id.linearLayoutWeatherInfo)
            textViewWeatherPm = contentView.findViewById(R.id.textViewWeatherPm)
            textViewWeatherLocation = contentView.findViewById(R.id.textViewWeatherLocation)
            textViewWeatherDegrees = contentView.findViewById(R.id.textViewWeatherDegrees)
            relativeLayoutDate = contentView.findViewById(R.id.relativeLayoutDate)
            shimmerViewSlideToUnlock = contentView.findViewById(R.id.shimmerViewSlideToUnlock)
            imageViewWeatherIcon = contentView.findViewById(R.id.imageViewWeatherIcon)
        }


        swipeViewPrimary?.setActionListener(object : TouchBottomSwipeView.ActionListener {
            override fun onPress() {

            }

            override fun onRelease() {

            }

            override fun onCancel() {

            }

            override fun onFire() {
                unlockScreen()
            }

        })
        swipeViewSecondary?.setActionListener(object : TouchBottomSwipeView.ActionListener {
            override fun onPress() {

            }

            override fun onRelease() {

            }

            override fun onCancel() {

            }

            override fun onFire() {
                launchCamera()
            }

        })

        // Registers this fragment as the receiver of weather results.
        viewModel.setWeatherView(this)

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When phone-state permission is missing and the helper allows it, the notice popup
            // appears 300 ms later, once the anchor is laid out.
            if (PhoneStateHelper.shouldShowPhoneStateNotice(requireActivity())) {
                imageViewLockscreenSetting.postDelayed({
                    // 전화 권한 안내 팝업 표시
                    showLockscreenSettingPopup(this)
                }, 300)
            }
        }
    }

    /**
     * Example: after a dismissal at 1000 ms, a tap at 1150 ms gives 150 < 200, so it returns true
     * and resets the time to 0. Only one tap is swallowed. A tap at 1300 ms returns false.
     */
    private fun isRecentPopupClick(): Boolean {
        val last = lastDismissTime
        if (last > 0 && abs(last - System.currentTimeMillis()) < 200) {
            lastDismissTime = 0
            return true
        }
        return false
    }

    /**
     * Uses its own dismiss listener, which clears popupWindow. Any exception while showing is
     * dropped, so the notice is simply skipped.
     */
    private fun showLockscreenSettingPopup(
        fragment: FirstscreenFragment
    ) {
        try {
            val anchor = fragment.imageViewLockscreenSetting
            val view = fragment.layoutInflater.inflate(R.layout.popup_phone_permission, null)
            fragment.popupWindow = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            fragment.popupWindow?.animationStyle = -1
            fragment.popupWindow?.setBackgroundDrawable(BitmapDrawable())
            fragment.popupWindow?.isOutsideTouchable = true
            fragment.popupWindow?.setOnDismissListener {
                fragment.popupWindow = null
                onPopupDismissed()
            }
            view.setOnClickListener { v: View -> onPopupClosed(fragment, v) }
            fragment.popupWindow?.showAsDropDown(
                anchor,
                fragment.resources.getDimensionPixelSize(R.dimen.popup_permission_offset_x),
                fragment.resources.getDimensionPixelSize(R.dimen.popup_permission_offset_y)
            )
        } catch (ignored: Exception) {
        }
    }

    private fun createItemClickListener(): OnItemClickListener {
        return object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position maps straight onto memoGroupItems.
                val memoItem = memoGroupItems[position]
                showMemoItemMenu(view, position, memoItem)
            }


        }

    }

    private fun addMemo() {
        MemoLauncher.openPage(requireActivity(), MemoLauncher.addMemoPage)
        trackMenuEvent("add_memo")
    }

    private fun addTodo() {
        MemoLauncher.openPage(requireActivity(), MemoLauncher.addTodoPage)
        trackMenuEvent("add_todo")
    }

    private fun openSettings(v: View) {
        MemoLauncher.openSettings(requireActivity())
        trackMenuEvent("setting")
    }

    /**
     * Opens the dialer with an empty tel: URI in a new task and then finishes the activity. If
     * starting it throws, nothing happens.
     */
    private fun openDialer() {
        try {
            val intent = Intent(
                "android.intent.action.DIAL", Uri.parse("tel:")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            requireActivity().finish()
        } catch (_: Exception) {
        }
    }

    /**
     * Starts from a plain image-capture intent. If CameraAppHelper lists any app, it switches to
     * ACTION_MAIN aimed at the last listed package. The launcher category is added only when that
     * package is non-empty and not in excludedPackages. The activity finishes after a successful
     * start, and errors are logged.
     */
    private fun launchCamera() {
        if (requireActivity().isFinishing) {
            return
        }
        try {
            var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val cameraApps = CameraAppHelper.getCameraApps(requireActivity())
            var cameraPackage: String? = null
            if (cameraApps?.firstOrNull() != null) {
                intent = Intent(Intent.ACTION_MAIN)
                cameraPackage = cameraApps.lastOrNull()?.activityInfo?.packageName
                intent.setPackage(cameraPackage)
                if (TextUtils.isEmpty(cameraPackage)
                        .not() && CameraAppHelper.excludedPackages.contains(cameraPackage).not()
                ) {
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                }
            }
            startActivity(intent)
            requireActivity().finish()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            e.printStackTrace()
        }
    }

    fun showSlideToUnlock() {
        shimmerViewSlideToUnlock.c()
    }

    // 잠금 해제 후 전화 앱 실행
    private fun unlockScreen() {
        // On versions that can request keyguard dismissal, the dialer opens after success or error
        // but not on cancel. Without a keyguard manager it opens at once. Older versions open the
        // dialer, add FLAG_DISMISS_KEYGUARD and finish.
        try {
            if (VersionUtil.canRequestDismissKeyguard()) {
                if (MemoLauncher.getKeyguardManager(requireActivity()) == null) {
                    openDialer()
                    return
                }
                MemoLauncher.getKeyguardManager(requireActivity())?.requestDismissKeyguard(requireActivity(), object : KeyguardManager.KeyguardDismissCallback() {
                    override fun onDismissError() {
                        super.onDismissError()

                        openDialer()
                    }

                    override fun onDismissSucceeded() {
                        super.onDismissSucceeded()
                        openDialer()
                    }

                    override fun onDismissCancelled() {
                        super.onDismissCancelled()
                    }
                })
            } else {
                openDialer()
                requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
                requireActivity().finish()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * The root swipe takes the home-screen unlock path, not the dialer path.
     */
    private fun onSwipeDismiss(fragment: FirstscreenFragment, view: View) {
        DebugLog.log(":::::::swipeDismissTouchListener")
        fragment.callUnlockScreen()
    }

    private fun onTimerTick() {

    }

    private fun openMainMenu() {
        MemoLauncher.openPage(requireActivity(), MemoLauncher.mainPage)
        trackMenuEvent("main")
    }

    private fun onPopupClosed(fragment: FirstscreenFragment, v: View) {
        fragment.popupWindow?.dismiss()
    }

    private fun onPopupDismissed() {
    }

    private fun onLockscreenMenuAddMemo(fragment: FirstscreenFragment, v: View) {
        fragment.addMemo()
    }

    private fun onLockscreenMenuAddTodo(fragment: FirstscreenFragment, v: View) {
        fragment.addTodo()
    }

    /**
     * Phone-state permission is requested when missing, but settings open either way.
     */
    private fun onSettingsMenuClick(fragment: FirstscreenFragment, v: View) {
        val hasPhonePermission =
            ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        if (hasPhonePermission.not()) {
            PhoneStateHelper.requestPhoneStatePermission(fragment.requireActivity())
        }
        fragment.openSettings(v)
    }

    private fun onLockscreenMenuMainMenu(fragment: FirstscreenFragment, v: View) {
        fragment.openMainMenu()
    }

    // 잠금화면 셋팅메뉴 클릭
    private fun onLockscreenSettingClicked(fragment: FirstscreenFragment, v: View) {
        fragment.showSettingsMenu()
        // Opening the settings menu clears the settings badge.
        MemoActivityHelper.setSettingBadge(fragment.context, false)
    }

    private fun onMemoItemMenuClick(fragment: FirstscreenFragment, memo: MemoGroupProviderItem, view: View) {
        MemoLauncher.openMemo(fragment.requireActivity(), memo.idx)
        fragment.trackMenuEvent("app")
    }

    /**
     * Logs under category "first" with action "menu:" plus the name, for example "menu:add_memo".
     * Nothing is logged if the helper returns null.
     */
    private fun trackMenuEvent(action: String) {
        val analytics = AnalyticsHelper.getInstance(requireActivity())
        analytics?.logEvent("first", "action", "menu:$action")
    }

    private fun onLockscreenAddMemoClicked(fragment: FirstscreenFragment, v: View) {
        fragment.showLockscreenMenu()
    }

    /**
     * Does nothing while detached. Otherwise it replaces the spinner and prompt with the weather
     * info, and the icon is resolved from the icon name. A tap on the location forces a refresh. A
     * tap on the info, and on the date when enabled, opens the weather page.
     */
    override fun bindWeatherCurrent(locationString: String, weatherCurrent: WeatherCurrent, weatherIconIndex: WeatherIconIndex) {
        LogUtil.log("TAG", "::::bindWeatherCurrent")
        if (isAdded.not()) {
            return
        }
        linearLayoutWeatherInfo.visibility = View.VISIBLE
        textViewUnlockPrompt?.visibility = View.GONE
        progressBarWeather?.visibility = View.GONE
        // 날씨 아이콘 설정 (이름으로 리소스 ID 받아와서 설정)
        val iconResId = ResourceUtil.getDrawableId(requireActivity(), weatherIconIndex.iconName)
        imageViewWeatherIcon.setImageResource(iconResId)

        // 위치 설정 + 클릭 → 날씨 갱신
        textViewWeatherLocation.text = locationString
        textViewWeatherLocation.setOnClickListener {
            viewModel.requestWeather(requireActivity(), locationClient, true)
        }

        // Rounded to the nearest whole degree, for example 21.6 gives 22 and -0.4 gives 0. A
        // missing value shows 0.
        val temperature = weatherCurrent.temperature?.metric?.value?.roundToInt() ?: 0
        textViewWeatherDegrees.text = temperature.toString()

        linearLayoutWeatherInfo.setOnClickListener {
            openWeatherDetail(weatherCurrent)
        }

        if (viewModel.isDateClickEnabled(requireActivity())) {
            relativeLayoutDate.setOnClickListener {
                openWeatherDetail(weatherCurrent)
            }
        }
    }

    /**
     * An alert takes precedence, and its localized description fills the line before returning.
     * Otherwise the air-quality line is shown as HTML only where the region supports it and data
     * is present. If neither applies, the line stays hidden from updateWeatherUi.
     */
    override fun bindWeatherPmAlerts(warningText: WeatherAlert?, aqiData: AirQualityIndexData?, pmInfoText: String) {
        if (isAdded.not()) {
            return
        }
        LogUtil.log("TAG", "::::bindWeatherPmAndAlerts")
        if (warningText != null) {
            textViewWeatherPm.visibility = View.VISIBLE
            textViewWeatherPm.text = warningText.description?.localized?.toString() ?: ""
            return
        }
        if (RegionUtil.isAirQualityAvailable() && aqiData != null) {
            textViewWeatherPm.visibility = View.VISIBLE

            val spannableString = Html.fromHtml(
                pmInfoText
            )
            textViewWeatherPm.text = spannableString

            // 미세먼지 최악 단계일 때 날씨 아이콘 변경
            if (aqiData.level == WeatherPreference.PM_LEVEL4) {
                val activity = requireActivity()
                viewModel.setWeatherIcon(activity, WeatherPreference.ICON_INDEX_PM_LEVEL4)
            }
        }
    }

    /**
     * Replaces the spinner and weather info with the prompt. Tapping the prompt forces the
     * permission flow, which can reopen the settings page.
     */
    override fun showOverlay() {
        if (isAdded.not()) {
            return
        }
        progressBarWeather?.visibility = View.GONE
        linearLayoutWeatherInfo.visibility = View.GONE
        textViewUnlockPrompt?.visibility = View.VISIBLE
        textViewUnlockPrompt?.setOnClickListener {
            checkLocationPermission(true)
        }
    }

    /**
     * With no keyguard manager, or when the device is not locked, the activity simply finishes.
     * Otherwise dismissal is requested, and both success and error go home. A cancel leaves the
     * screen up. Older versions add FLAG_DISMISS_KEYGUARD and go home.
     */
    fun callUnlockScreen() {
        DebugLog.log("::::callUnlockScreen")
        if (VersionUtil.canRequestDismissKeyguard()) {
            if (MemoLauncher.getKeyguardManager(requireActivity()) == null) {
                requireActivity().finish()
                return
            }
            if (MemoLauncher.getKeyguardManager(requireActivity())?.isKeyguardLocked == false) {
                // 잠금 상태가 아니면 바로 종료
                requireActivity().finish()
                LogUtil.log("TAG", ":::isKeyguardLocked")
                return
            }
            MemoLauncher.getKeyguardManager(requireActivity())?.requestDismissKeyguard(requireActivity(), object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissError() {
                    super.onDismissError()
                    navigateToHome()
                    LogUtil.log("TAG", ":::onDismissError")
                }

                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    navigateToHome()
                    LogUtil.log("TAG", ":::onDismissSucceeded")
                }

                override fun onDismissCancelled() {
                    super.onDismissCancelled()
                    LogUtil.log("TAG", ":::onDismissCancelled")
                }
            })
        } else {
            requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            navigateToHome()
        }
    }

    /**
     * Sends "go home" and then "finish" to the host, in that order. If no listener is attached,
     * nothing happens.
     */
    private fun navigateToHome() {
        val listener = fragmentListener
        if (listener != null) {
            listener.onFragmentInteraction(FirstActivity.actionGoHome, null)
            listener.onFragmentInteraction(FirstActivity.actionFinish, null)
        }
    }

    companion object {
        private const val samsungCameraPackage = "com.sec.android.app.camera"
        private const val lgCameraPackage = "com.lge.camera"
        private const val googleCameraPackage = "com.google.android.GoogleCamera"
        private const val partnerQuery = "partner=YOUR_PARTNER_ID"

        /**
         * Returns a fragment with an empty argument bundle.
         */
        fun newInstance(): FirstscreenFragment {
            val fragment = FirstscreenFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
