/*
 * Runs a full-screen lock-style page with a ticking clock and date, a weather card and a memo
 * pager, and turns swipes and taps into unlock, camera, menu and navigation actions. onBindLayout
 * looks up the views and then builds three delegates for popups and navigation, memo display and
 * weather. The delegates receive views through lambdas, so they read the current field values each
 * time rather than a snapshot. onBindData wires the touch handlers and fills the content, using
 * delegates that must already exist. While started, a CountDownTimer redraws the clock every
 * second and a location client is kept for the weather delegate; onStop releases both.
 */
package com.alvefen.memowidget.firstscreen.fragments

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvefen.memowidget.firstscreen.data.MemoGroupProviderItem
import com.alvefen.memowidget.firstscreen.widgets.TouchBottomSwipeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.DimenRes
import unnamed.FirstScreenPopup
import unnamed.FirstscreenDataManager
import unnamed.FirstscreenMemoDisplayDelegate
import unnamed.LayoutRes
import unnamed.ColorRes
import unnamed.AppLogger
import unnamed.FirstscreenViewModel
import unnamed.LocationClientFactory
import unnamed.SwipeDismissTouchListener
import unnamed.ViewIds
import unnamed.WeatherCardController
import unnamed.MemoWidgetPrefs

/**
 * Hilt-enabled fragment whose click and swipe handlers forward to navigationDelegate, and whose
 * delegate events reach the host through notifyFragmentInteraction.
 */
@AndroidEntryPoint
class FirstscreenFragment : Hilt_FirstscreenFragment() {

    /**
     * Injected by Hilt and handed to the memo display delegate as its dataSource.
     */
    @Inject
    lateinit var firstscreenDataManager: FirstscreenDataManager

    /**
     * The first six views are nullable and are only used through safe calls or through providers
     * that may return null; the lateinit views below are treated as always present in the chosen
     * layout.
     */
    private var imageViewBackground: ImageView? = null
    private var textViewTitle: TextView? = null
    private var progressBar: ProgressBar? = null
    private var linearLayoutMemoContainer: LinearLayout? = null
    private var bottomSwipeViewPrimary: TouchBottomSwipeView? = null
    private var bottomSwipeViewSecondary: TouchBottomSwipeView? = null
    private lateinit var linearLayoutAppBarPadding: LinearLayout
    private lateinit var imageViewLockscreenSetting: ImageView
    private lateinit var imageViewLockscreenAddMemo: ImageView
    private lateinit var textViewSelectMemo: TextView
    private lateinit var viewPager2Memo: ViewPager2
    private lateinit var recyclerviewMemo: RecyclerView
    private lateinit var imageViewArrowLeft: ImageView
    private lateinit var imageViewArrowRight: ImageView
    private lateinit var textViewLockScreenTime: TextView
    private lateinit var constraintLayoutContainer: ConstraintLayout
    private lateinit var textViewLockScreenDate: TextView
    private lateinit var textViewLockScreenAmPm: TextView
    private lateinit var linearLayoutWeatherInfo: LinearLayout
    private lateinit var textViewWeatherPm: TextView
    private lateinit var textViewWeatherLocation: TextView
    private lateinit var textViewWeatherDegrees: TextView
    private lateinit var relativeLayoutDate: RelativeLayout
    private lateinit var shimmerViewSlideToUnlock: ShimmerFrameLayout
    private lateinit var imageViewWeatherIcon: ImageView

    private lateinit var keyguardManager: KeyguardManager

    /**
     * Created in onStart and cleared in onStop, so the weather delegate's locationClientProvider
     * returns null whenever the fragment is stopped.
     */
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * A second onStart while a client exists keeps the existing instance.
     */
    private fun ensureLocationClient() {
        if (locationClient == null) {
            locationClient = LocationClientFactory.create(requireActivity())
        }
    }

    private fun releaseLocationClient() {
        locationClient = null
    }

    private val viewModel: FirstscreenViewModel by viewModels()

    /**
     * Only one timer runs at a time, because startTimer cancels any previous one before creating a
     * new one.
     */
    private var lockTimer: CountDownTimer? = null

    private var popupWindow: PopupWindow? = null

    /**
     * Ticks every INTERVAL (1000 ms) for TIME_OUT (72 h), so refreshContent runs about 259,200
     * times before onFinish, which does nothing; onStart restarts the countdown.
     */
    private fun startTimer() {
        if (lockTimer != null) {
            cancelTimer()
        }
        lockTimer = object : CountDownTimer(
            TIME_OUT.toLong(),
            INTERVAL.toLong()
        ) {
            override fun onFinish() {}
            override fun onTick(l: Long) {
                refreshContent()
            }
        }.start()
    }

    /**
     * Falls back to the default layout when the fragment has no context yet; otherwise the view
     * model picks the layout from the context.
     */
    override fun getLayoutId(): Int {
        val defaultLayout = LayoutRes.fragmentFirstscreenDefault
        val context = context ?: return defaultLayout
        return viewModel.getLayoutResId(context)
    }

    /**
     * Starts true and is overwritten in onBindData with the keyguard state read at bind time.
     */
    private var keyguardLocked = true
    private var powerManager: PowerManager? = null

    private lateinit var navigationDelegate: FirstScreenPopup
    private lateinit var memoDisplayDelegate: FirstscreenMemoDisplayDelegate
    private lateinit var weatherDelegate: WeatherCardController
    private lateinit var swipeDismissTouchListener: SwipeDismissTouchListener

    /**
     * Needs viewLifecycleOwner to exist; the provider lambdas defer reads of the lateinit view
     * fields until a delegate calls them, but the delegates themselves must be built before
     * onBindData, showContent, onStart or onStop use them.
     */
    private fun initDelegates() {
        navigationDelegate = FirstScreenPopup(
            this,
            { getLayoutId() },
            { constraintLayoutContainer },
            { textViewLockScreenTime },
            { imageViewLockscreenSetting },
            { type: String, bundle: Bundle? ->
                notifyFragmentInteraction(type, bundle)
            }
        )

        // Memo item clicks come back through itemClickCallback to onMemoItemClick, which opens the
        // item menu via navigationDelegate.
        memoDisplayDelegate = FirstscreenMemoDisplayDelegate(
            fragment = this,
            lifecycleOwner = viewLifecycleOwner,
            dataSource = firstscreenDataManager,
            pagerProvider = { viewPager2Memo },
            recyclerProvider = { recyclerviewMemo },
            firstImageProvider = { imageViewArrowLeft },
            secondImageProvider = { imageViewArrowRight },
            textViewProvider = { textViewSelectMemo },
            itemClickCallback = { view, page, item -> onMemoItemClick(view, page, item) }
        )

        // Gets the location client through a provider, so it sees null after onStop and the new
        // client after the next onStart; URL openings are forwarded to the host listener.
        weatherDelegate = WeatherCardController(
            fragment = this,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
            locationClientProvider = { locationClient },
            contentLayoutProvider = { linearLayoutWeatherInfo },
            fallbackLayoutProvider = { linearLayoutMemoContainer },
            alertViewProvider = { textViewWeatherPm },
            retryButtonProvider = { textViewWeatherLocation },
            temperatureTextProvider = { textViewWeatherDegrees },
            errorTextProvider = { textViewTitle },
            iconImageProvider = { imageViewWeatherIcon },
            placeholderImageProvider = { imageViewBackground },
            progressBarProvider = { progressBar },
            detailsLayoutProvider = { relativeLayoutDate },
            openUrlAction = { type, bundle ->
                notifyFragmentInteraction(type, bundle)
            }
        )
    }

    fun shimmerStart() {
        shimmerViewSlideToUnlock.startShimmer()
    }

    /**
     * Returns early when the fragment is not attached, since requireContext would throw; otherwise
     * reloads weather, redraws the clock and rebinds memos with the saved theme.
     */
    fun showContent() {
        if (!isAdded) {
            return
        }
        val themeItem = AppPreferences.getFirstscreenTheme(requireContext())
        weatherDelegate.checkLocationAndLoad()
        refreshContent()
        memoDisplayDelegate.bindMemoDatas(themeItem)
    }

    override fun onBindData() {
        // Requires an attached context, because the as-cast fails when context is null; the lock
        // state is read once here.
        keyguardManager = context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardLocked = keyguardManager.isKeyguardLocked

        // Pushes the app bar content down by the status bar height; the cast requires this view's
        // parent to be a RelativeLayout.
        val params = linearLayoutAppBarPadding.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = AppUtils.INSTANCE.getStatusBarHeight(requireContext())


        imageViewLockscreenSetting.setOnClickListener { view: View? -> onLockscreenSettingClick(view) }
        imageViewLockscreenAddMemo.setOnClickListener { view: View? ->
            onAddMemoClick(
                view
            )
        }
        textViewSelectMemo.setOnClickListener { view: View? -> onSelectMemoClick(view) }
        // Swiping the root view away unlocks the screen through the navigation delegate; mRootView
        // must be non-null here or the !! throws.
        swipeDismissTouchListener =
            SwipeDismissTouchListener(mRootView!!)
        swipeDismissTouchListener.setDismissListener(object :
            SwipeDismissTouchListener.SwipeDismissListener {
            override fun onDismiss(view: View) {
                AppLogger.log(":::::::swipeDismissTouchListener")
                navigationDelegate.unlockScreen()
            }
        })
        mRootView?.setOnTouchListener(swipeDismissTouchListener)
        // Starts the slide-to-unlock shimmer, then fills clock, weather and memos.
        shimmerStart()
        showContent()
    }

    override fun onBindLayout(layoutView: View) {

        showMessage("first")
        // Records the current time as the last-shown time each time the layout is bound.
        AppPreferences.setLastShownTime(requireActivity(), System.currentTimeMillis(), false)

        powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        accentColor = ContextCompat.getColor(requireActivity(), ColorRes.accent)

        // All lookups finish before initDelegates and trackMenuAction, so a delegate that reads a
        // provider right away already finds the view.
        imageViewBackground = layoutView.findViewById<ImageView>(ViewIds.imageViewBackground)
        textViewTitle = layoutView.findViewById<TextView>(ViewIds.textViewTitle)
        progressBar = layoutView.findViewById<ProgressBar>(ViewIds.progressBar)
        linearLayoutMemoContainer = layoutView.findViewById<LinearLayout>(ViewIds.linearLayoutMemoContainer)
        bottomSwipeViewPrimary = layoutView.findViewById<TouchBottomSwipeView>(ViewIds.bottomSwipeViewPrimary)
        bottomSwipeViewSecondary = layoutView.findViewById<TouchBottomSwipeView>(ViewIds.bottomSwipeViewSecondary)
        linearLayoutAppBarPadding = layoutView.findViewById<LinearLayout>(ViewIds.linearLayoutAppBarPadding)
        imageViewLockscreenSetting = layoutView.findViewById<ImageView>(ViewIds.imageViewLockscreenSetting)
        imageViewLockscreenAddMemo = layoutView.findViewById<ImageView>(ViewIds.imageViewLockscreenAddMemo)
        textViewSelectMemo = layoutView.findViewById<TextView>(ViewIds.textViewSelectMemo)
        viewPager2Memo = layoutView.findViewById<ViewPager2>(ViewIds.viewPager2Memo)
        recyclerviewMemo = layoutView.findViewById<RecyclerView>(ViewIds.recyclerviewMemo)
        imageViewArrowLeft = layoutView.findViewById<ImageView>(ViewIds.imageViewArrowLeft)
        imageViewArrowRight = layoutView.findViewById<ImageView>(ViewIds.imageViewArrowRight)
        textViewLockScreenTime = layoutView.findViewById<TextView>(ViewIds.textViewLockScreenTime)
        constraintLayoutContainer = layoutView.findViewById<ConstraintLayout>(ViewIds.constraintLayoutContainer)
        textViewLockScreenDate = layoutView.findViewById<TextView>(ViewIds.textViewLockScreenDate)
        textViewLockScreenAmPm = layoutView.findViewById<TextView>(ViewIds.textViewLockScreenAmPm)
        linearLayoutWeatherInfo = layoutView.findViewById<LinearLayout>(ViewIds.linearLayoutWeatherInfo)
        textViewWeatherPm = layoutView.findViewById<TextView>(ViewIds.textViewWeatherPm)
        textViewWeatherLocation = layoutView.findViewById<TextView>(ViewIds.textViewWeatherLocation)
        textViewWeatherDegrees = layoutView.findViewById<TextView>(ViewIds.textViewWeatherDegrees)
        relativeLayoutDate = layoutView.findViewById<RelativeLayout>(ViewIds.relativeLayoutDate)
        shimmerViewSlideToUnlock = layoutView.findViewById<ShimmerFrameLayout>(ViewIds.shimmerViewSlideToUnlock)
        imageViewWeatherIcon = layoutView.findViewById<ImageView>(ViewIds.imageViewWeatherIcon)

        initDelegates()
        navigationDelegate.trackMenuAction("first_show")

        // A confirmed swipe on the primary bottom view calls launchWithKeyguardDismiss; cancel,
        // press and release are ignored, and the safe call skips wiring when the view is absent.
        bottomSwipeViewPrimary?.setActionListener(object :
            TouchBottomSwipeView.ActionListener {
            override fun onConfirm() {
                navigationDelegate.launchWithKeyguardDismiss()
            }

            override fun onCancel() {
            }

            override fun onPress() {
            }

            override fun onRelease() {
            }
        })

        // A confirmed swipe on the secondary bottom view opens image capture; the other callbacks
        // do nothing.
        bottomSwipeViewSecondary?.setActionListener(object :
            TouchBottomSwipeView.ActionListener {
            override fun onConfirm() {
                navigationDelegate.openImageCapture()
            }

            override fun onCancel() {
            }

            override fun onPress() {
            }

            override fun onRelease() {
            }
        })

        weatherDelegate.observeViewModel()


        // The settings popup is considered only when READ_PHONE_STATE is not granted and
        // MemoWidgetPrefs reports that the first tooltip has already been shown.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted: no settings popup
        } else {
            if (MemoWidgetPrefs.isFirstTooltipShown(requireActivity())) {
                // Posting on the anchor with a 300 ms delay lets it be attached and laid out
                // before showAsDropDown positions the popup against it.
                imageViewLockscreenSetting.postDelayed({
                    showLockscreenSettingPopup()
                }, 300)
            }
        }
    }

    /**
     * Clears the adapter and dismisses the popup before super, so neither the RecyclerView's
     * adapter reference nor an open popup window outlives this view.
     */
    override fun onDestroyView() {
        recyclerviewMemo.adapter = null
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("::::firstAd onResume")
        // Cancelling first keeps repeated resumes from queueing two popups; the job lives in
        // viewLifecycleOwner's scope, so it also ends with the view, and onStop cancels it if the
        // fragment stops within the 300 ms delay.
        resumeJob?.cancel()
        resumeJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            showPopup()

        }

        // Only the left arrow's visibility is checked; both arrows are shown at full alpha at
        // once, then after 2000 ms fade to 0 over 300 ms, and since both runnables go to the same
        // view's queue, showArrows runs first.
        if (imageViewArrowLeft.visibility == View.VISIBLE) {
            imageViewArrowLeft.post {
                showArrows()
            }
            imageViewArrowLeft.postDelayed({
                hideArrows()
            }, 2000)
        }

    }

    override fun onStart() {
        super.onStart()
        // The client is created first so the provider handed to the weather delegate returns it
        // when checkLocationAndLoad runs.
        ensureLocationClient()
        startTimer()
        weatherDelegate.checkLocationAndLoad()
    }

    /**
     * Undoes onStart and onResume: the pending popup job, the location client, the clock timer and
     * any navigation popup.
     */
    override fun onStop() {
        super.onStop()
        AppLogger.log("::::firstAd onStop")
        resumeJob?.cancel()
        releaseLocationClient()
        cancelTimer()
        navigationDelegate.dismissPopup()
    }

    private fun cancelTimer() {
        lockTimer?.cancel()
        lockTimer = null
    }

    /**
     * Runs on every timer tick and from showContent; the !! requires an attached context and a
     * non-null lockscreen preference, or it throws NullPointerException. Example: with
     * isUse24hourFormat false the AM/PM label is shown, with true it is GONE, though its text is
     * still set either way.
     */
    fun refreshContent() {
        textViewLockScreenTime.text = context?.let { viewModel.getClockText(it) }
        textViewLockScreenDate.text = context?.let { viewModel.getCurrentDate(it) }

        val isUse24Hour = context?.let {
            viewModel.getLockscreenPreference(it)?.isUse24hourFormat
        }!!

        if (isUse24Hour.not()) {
            textViewLockScreenAmPm.visibility = View.VISIBLE
        } else {
            textViewLockScreenAmPm.visibility = View.GONE
        }
        textViewLockScreenAmPm.text = context?.let { viewModel.getAmPmText(it) }
    }

    private fun onLockscreenSettingClick(view: View?) {
        // Shows the settings menu, then stores false through setShowSettingPopup.
        navigationDelegate.showSettingsMenu()
        AppPreferences.setShowSettingPopup(requireContext(), false)
    }

    private fun onAddMemoClick(view: View?) {
        navigationDelegate.showAddMenu()
    }

    private fun onSelectMemoClick(view: View?) {
        navigationDelegate.openMainScreen()
    }

    private fun onMemoItemClick(view: View, position: Int, item: MemoGroupProviderItem) {
        navigationDelegate.showItemMenu(view, position, item)
    }

    /**
     * 잠금화면설정 팝업
     */
    private fun showLockscreenSettingPopup() {
        // Any exception while inflating or showing is swallowed and the screen simply stays
        // without the popup; the window is kept in popupWindow so onDestroyView can dismiss it.
        try {
            val anchorView = imageViewLockscreenSetting
            val inflater = layoutInflater
            val layout = inflater.inflate(LayoutRes.popupLockscreenSetting, null)
            // WRAP_CONTENT sizing is given here because the layout was inflated with no parent and
            // so carries no layout params of its own.
            popupWindow = PopupWindow(
                layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // An animation style of -1 selects the platform default animation.
            popupWindow!!.animationStyle = -1
            // A background drawable together with isOutsideTouchable lets a touch outside the
            // popup dismiss it; tapping the popup content also dismisses it.
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.setOnDismissListener { onPopupDismiss() }
            layout.setOnClickListener { v -> dismissPopup(v) }
            popupWindow!!.showAsDropDown(
                anchorView,
                resources.getDimensionPixelSize(DimenRes.popupOffsetX),
                resources.getDimensionPixelSize(DimenRes.popupOffsetY)
            )
        } catch (ignore: Exception) {
        }
    }

    private fun onPopupDismiss() {
    }

    private fun dismissPopup(v: View) {
        popupWindow?.dismiss()
    }

    /**
     * Duration 0 makes both arrows fully opaque at once, undoing any earlier fade.
     */
    private fun showArrows() {
        imageViewArrowLeft.animate()?.alpha(1f)?.setDuration(0)?.start()
        imageViewArrowRight.animate()?.alpha(1f)?.setDuration(0)?.start()
    }

    private fun hideArrows() {
        imageViewArrowLeft.animate()?.alpha(0f)?.setDuration(300)?.start()
        imageViewArrowRight.animate()?.alpha(0f)?.setDuration(300)?.start()
    }

    /**
     * Forwards interaction events from the delegates to the host; with no listener set, the event
     * is dropped.
     */
    private fun notifyFragmentInteraction(type: String, bundle: Bundle?) {
        mListener?.onFragmentInteraction(type, bundle)
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle.
         */
        fun createInstance(): FirstscreenFragment {
            val args = Bundle()
            val fragment = FirstscreenFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * 72 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an Int and is converted to Long in
         * startTimer.
         */
        private const val TIME_OUT = 72 * 60 * 60 * 1000

        private const val INTERVAL = 1000

        private const val SAMSUNG_CAMERA_PACKAGE = "com.sec.android.app.camera"

        private const val LG_CAMERA_PACKAGE = "com.lge.camera"

        private const val GOOGLE_CAMERA_PACKAGE = "com.google.android.GoogleCamera"
    }

    private var accentColor = 0

    /**
     * Holds the delayed popup job from onResume so the next resume or onStop can cancel it.
     */
    private var resumeJob: Job? = null
}
