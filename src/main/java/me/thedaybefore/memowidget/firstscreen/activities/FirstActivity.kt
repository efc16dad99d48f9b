/*
 * Hosts a screen that is shown over the lock screen and swaps four fragments in one container: the
 * first screen, the settings main screen, theme choice and an in-app web view. Fragments call back
 * through onFragmentInteraction with a string handle, and each handle maps to a fragment change, a
 * background refresh, finishing, or stopping home-button watching. onCreate builds the home
 * watcher before super.onCreate; onStart starts it and onStop stops it. The fragment fields,
 * isLockscreenMode and pendingReturn are shared between the navigation methods, onBackPressed and
 * onActivityResult. The background image and overlay come from the view model and are reloaded
 * whenever a handle reports a change.
 */
package me.thedaybefore.memowidget.firstscreen.activities

import helper.BackgroundLoader
import helper.HomeWatcher
import viewmodel.LockscreenViewModel
import lockscreen.LockscreenHelper
import util.ActivityTransitions
import util.AppLog
import debug.DebugLog
import image.GlideApp
import n0.f_2
import q0.d
import kotlin.collections.g0_2

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import me.thedaybefore.memowidget.core.BaseFragment
import me.thedaybefore.memowidget.core.R as CoreR
import me.thedaybefore.memowidget.firstscreen.R
import me.thedaybefore.memowidget.firstscreen.databinding.ActivityLockscreenBinding
import me.thedaybefore.memowidget.firstscreen.fragments.FirstscreenChooseThemeFragment
import me.thedaybefore.memowidget.firstscreen.fragments.FirstscreenFragment
import me.thedaybefore.memowidget.firstscreen.fragments.FirstscreenSettingMainFragment
import me.thedaybefore.memowidget.firstscreen.fragments.FirstscreenWebViewFragment

/**
 * 잠금필름 메인 설정-메인
 */
@AndroidEntryPoint
@Suppress("MaxLineLength", "ForbiddenComment")
open class FirstActivity : Hilt_FirstActivity(), BaseFragment.OnFragmentInteractionListener {
    /**
     * Assigned in onBindLayout; read only by isScreenInteractive.
     */
    private lateinit var powerManager: PowerManager
    /**
     * Assigned in onBindLayout and used by loadBackgroundImage only when the background file
     * exists.
     */
    private lateinit var imageLoadHelper: BackgroundLoader

    /**
     * Set only by showFirstscreen, so it stays null when the activity opens straight into
     * settings. refreshIfNotFinishing and the forwarding in onActivityResult then do nothing.
     */
    private var firstscreenFragment: FirstscreenFragment? = null
    private var settingMainFragment: FirstscreenSettingMainFragment? = null

    private var chooseThemeFragment: FirstscreenChooseThemeFragment? = null
    private var webViewFragment: FirstscreenWebViewFragment? = null

    private var startTimeMillis: Long? = null

    private var isNotShowSecureView = false
    /**
     * Created in setupHomeWatcher, which onCreate calls before super.onCreate, so it is ready
     * before onStart calls startWatch.
     */
    private lateinit var mHomeWatcher: HomeWatcher
    lateinit var binding: ActivityLockscreenBinding

    private val viewModel: LockscreenViewModel by viewModels()

    // 잠금화면 - 실제 잠금화면으로 작동 중인지 아닌지 판별
    private var isLockscreenMode = true

    /**
     * Set by requestBack just before it triggers back handling, and cleared when back leaves the
     * theme fragment.
     */
    private var pendingReturn = false

    /**
     * 홈 버튼 감시를 시작하고 시스템 UI 를 숨긴다.
     */
    override fun onStart() {
        // Watching starts each time the activity becomes visible and is paired with the stop in
        // onStop, so home presses are only reported while the screen is shown.
        startHomeWatcher()
        hideSystemUi()
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        stopHomeWatcher()
    }

    /**
     * homeWatcher 리스너를 start 한다.
     */
    private fun startHomeWatcher() {
        // Any exception from startWatch is dropped, so onStart still reaches hideSystemUi and
        // super.onStart.
        try {
            mHomeWatcher.startWatch()
        } catch (e: Exception) {
        }
    }

    /**
     * homeWatcher 리스너를 stop 한다.
     */
    private fun stopHomeWatcher() {
        try {
            mHomeWatcher.stopWatch()
        } catch (e: Exception) {
        }
    }

    /**
     * Hide system UI.
     */
    protected fun hideSystemUi() {
        applySystemBars()
    }

    private fun isScreenInteractive(): Boolean {
        // True while the display is on, so the system UI listener does not re-hide bars while the
        // screen is off.
        return powerManager.isInteractive
    }

    private fun refreshIfNotFinishing() {
        // This runs from a 100 ms delayed post in onBackPressed, so the activity may have started
        // finishing by the time it executes.
        if (isFinishing) return
        firstscreenFragment?.refreshContent()
    }

    /**
     * 배경 이미지 파일이 있으면 불러오고, 없으면 기본 배경을 보여준다.
     */
    private fun loadBackgroundImage(path: String?, view: ImageView) {
        // A null or empty path, or a path whose file no longer exists (for example a deleted
        // custom photo), falls through to the bundled default drawable.
        if (!TextUtils.isEmpty(path) && File(path!!).exists()) {
            val file = File(path)
            // The file is handed to the background loader with request options that include the
            // file's last-modified time.
            imageLoadHelper.loadImage(
                file,
                view,
                f_2()
                    .d()
                    .e0(d(file.lastModified()))
            )
            AppLog.d("TAG", ":::file available" + file.lastModified())
        } else {
            // The default image is center-cropped into the activity's background view.
            GlideApp.with(this)
                .load(R.drawable.lockscreen_default_background)
                .centerCrop()
                .into(binding.imageViewLockscreenBackground)
        }
    }

    /**
     * 잠금 화면 배경 세팅
     */
    private fun refreshLockscreenBackground() {
        // The overlay uses GONE rather than INVISIBLE when disabled, so it takes no layout space.
        val show = viewModel.isBackgroundOverlayEnabled(this)
        val backgroundPath = viewModel.getBackgroundImagePath(this)
        if (show) {
            binding.viewBackgroundOverlay.visibility = View.VISIBLE
        } else {
            binding.viewBackgroundOverlay.visibility = View.GONE
        }
        loadBackgroundImage(backgroundPath, binding.imageViewLockscreenBackground)
    }

    private fun applySystemBars() {
        // 상단 상태 표시줄은 보이고 하단 네비게이션 바는 숨김
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Only the navigation bar is hidden; the status bar stays visible.
        insetsController.show(WindowInsetsCompat.Type.statusBars()) // 상태 표시줄 표시
        insetsController.hide(WindowInsetsCompat.Type.navigationBars()) // 네비게이션 표시줄 숨김
    }

    /**
     * 홈 버튼 감시 설정
     */
    private fun setupHomeWatcher() {
        // Both callbacks below do the same work. After one home press they stop the watcher, so
        // further presses are ignored until onStart starts it again.
        mHomeWatcher = HomeWatcher.newInstance(this)
        mHomeWatcher.setOnHomePressedListener(object : HomeWatcher.HomeListener {
            override fun onHomeLongPressed() {
                AppLog.d("TAG", ":::::onHomeLongPressed")
                // isLockscreenMode is false once disableLockscreenMode runs, as the settings
                // subclass does in onStart. LockscreenHelper.from may return null, and then the
                // home button is not handled.
                if (isLockscreenMode) {
                    LockscreenHelper.from(
                        this@FirstActivity,
                        viewModel
                    )?.handleHomeButton()
                }
                stopHomeWatcher()
            }

            override fun onHomePressed() {
                AppLog.d("TAG", ":::::onHomePressed")
                if (isLockscreenMode) {
                    LockscreenHelper.from(
                        this@FirstActivity,
                        viewModel
                    )?.handleHomeButton()
                }
                stopHomeWatcher()
            }
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
    }

    /**
     * 시스템 UI 등 각종 요소 초기값 세팅
     */
    override fun onBindLayout() {
        startTimeMillis = System.currentTimeMillis()

        lockscreenFlag = false
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        imageLoadHelper = BackgroundLoader(this)

        // Skipped when LockscreenHelper.from returns null.
        LockscreenHelper.from(this, viewModel)?.onLockscreenCreated()

        setupSystemUiListener()


        // The window is shown above the lock screen, the keyguard is dismissed, and the window
        // draws its own system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) // 잠금화면 위에 표시
        // 키가드 해제
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        // 시스템 바 배경을 직접 그림
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun setupSystemUiListener() {
        val decorView = window.decorView
        // Whenever system bar visibility changes, for example when a swipe brings the navigation
        // bar back, it is hidden again. This happens only while the screen is on and never in the
        // settings subclass; any exception is printed instead of propagating.
        decorView.setOnSystemUiVisibilityChangeListener {
            try {
                if (isScreenInteractive()) {
                    // In this lambda, this is the activity, so the check is against the runtime
                    // subclass.
                    if (this !is FirstSettingActivity) {
                        hideSystemUi()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStartFragment(handle: String?, bundle: Bundle?) {
    }

    override fun onBindData() {
        // A missing intent or extras counts as false and shows the first screen. True opens
        // settings directly, with no animation and no back-stack entry.
        val isCallSetting = intent?.extras?.getBoolean("BUNDLE_IS_CALL_SETTING") ?: false
        if (isCallSetting) {
            addLockscreenSetting(isCallSetting)
        } else {
            showFirstscreen()
        }

        isNotShowSecureView = intent?.extras?.getBoolean(
            "BUNDLE_IS_NOTSHOW_SECURE_VIEW",
            false
        ) ?: false

        // 잠금화면 배경 세팅
        refreshLockscreenBackground()
    }

    /**
     * 최초 진입하는 메인화면 보여주기
     */
    fun showFirstscreen() {
        // replace removes whatever fragment is in the container. commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        firstscreenFragment =
            FirstscreenFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragment_container,
            firstscreenFragment!!
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        AppLog.d("TAG", ":::::Key=$keyCode")
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLog.d("LOCK", ":::::onNewIntent")
        // The incoming intent is launched as a new start and this instance finishes, instead of
        // applying the new extras here.
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setInsetSides(g0_2.f())
        // Must come before super.onCreate so mHomeWatcher exists before onStart uses it.
        setupHomeWatcher() // 잠금화면 띄우고 홈버튼 눌렀을때
        super.onCreate(savedInstanceState)
    }

    /**
     * 잠금화면 설정 메인 화면을 띄운다.
     */
    fun addLockscreenSetting(isCallSetting: Boolean = false) {
        // Fades in the settings backdrop; onBackPressed fades it out again when leaving the
        // settings main fragment.
        binding.viewSettingBackground.animate().alpha(1f)

        settingMainFragment =
            FirstscreenSettingMainFragment.newInstance(isCallSetting)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // When settings are opened from the first screen, the transaction goes on the back stack,
        // and back pops to the first screen. When opened via the intent extra there is no entry,
        // so super.onBackPressed has nothing to pop and the activity closes.
        if (!isCallSetting) {
            fragmentTransaction.setCustomAnimations(
                CoreR.anim.slide_in_right,
                CoreR.anim.slide_out_left,
                CoreR.anim.slide_in_left,
                CoreR.anim.slide_out_right
            )
            fragmentTransaction.addToBackStack(SETTING_MAIN_KEY)
        }
        fragmentTransaction.replace(
            R.id.fragment_container,
            settingMainFragment!!
        ).commitAllowingStateLoss()
    }

    fun addThemeFragment() {
        chooseThemeFragment =
            FirstscreenChooseThemeFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            CoreR.anim.slide_in_right,
            CoreR.anim.slide_out_left,
            CoreR.anim.slide_in_left,
            CoreR.anim.slide_out_right
        )
        // The back-stack entry names reuse the interaction handle strings.
        fragmentTransaction.addToBackStack(CHANGE_THEME_KEY)
        fragmentTransaction.replace(
            R.id.fragment_container,
            chooseThemeFragment!!
        ).commitAllowingStateLoss()
    }

    fun disableLockscreenMode() {
        isLockscreenMode = false
    }

    override fun finish() {
        DebugLog.log("::::firstActivity Finish ")

        // overridePendingTransition(0, 0) requests no window animation for this close, and is
        // called before super.finish.
        ActivityTransitions.overrideTransition(this, 1)
        overridePendingTransition(0, 0)
        super.finish()
    }

    /**
     * @param pending
     */
    fun requestBack(pending: Boolean) {
        // The flag must be set before onBackPressed so the theme branch sees it.
        pendingReturn = pending
        onBackPressed()
    }

    /**
     * 어플리케이션 내부 웹뷰 열기
     * @param url
     * @param title
     */
    fun openWebView(url: String?, title: String?) {
        // A null URL is passed on as an empty string.
        webViewFragment = FirstscreenWebViewFragment.newInstance(url ?: "", title)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            CoreR.anim.slide_in_right,
            CoreR.anim.slide_out_left,
            CoreR.anim.slide_in_left,
            CoreR.anim.slide_out_right
        )
        fragmentTransaction.addToBackStack(LOAD_WEBVIEW_KEY)
        fragmentTransaction.replace(
            R.id.fragment_container,
            webViewFragment!!
        ).commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first-screen fragment receives every result whenever it exists, even when it is not
        // the one shown. The other two receive results only when they are the current fragment in
        // the container.
        firstscreenFragment?.onActivityResult(requestCode, resultCode, data)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is FirstscreenSettingMainFragment) {
            settingMainFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (fragment is FirstscreenChooseThemeFragment) {
            chooseThemeFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Dispatches on the fragment currently in the container. A null container or any other
        // fragment type makes back do nothing.
        when (supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is FirstscreenSettingMainFragment -> {
                super.onBackPressed()

                // 이하의 값은 리소스 에니메이션을 처리하기 위함.
                binding.viewSettingBackground.animate().alpha(0f)

            }

            is FirstscreenChooseThemeFragment -> {
                super.onBackPressed()
                // 레이아웃 변경사항을 업데이트 해주기 위함.
                settingMainFragment?.refreshCurrentSetting()

                if (pendingReturn) {
                    pendingReturn = false
                }
            }

            is FirstscreenFragment -> {
                // Back on the first screen never calls super, so the activity does not close. It
                // only refreshes the first screen's content after 100 ms.
                binding.imageViewLockscreenBackground.postDelayed({ refreshIfNotFinishing() }, 100)
            }

            is FirstscreenWebViewFragment -> {
                super.onBackPressed()
            }
        }
    }


    override fun onSetContentViewAndDataBinding() {
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_lockscreen)
        // The cast assumes the layout's generated binding class is ActivityLockscreenBinding; it
        // fails at runtime otherwise.
        this.binding = binding as ActivityLockscreenBinding
    }


    override fun onFragmentInteraction(handle: String?, bundle: Bundle?) {
        // Handles are compared by string equality; a null or unknown handle is ignored.
        if (handle == SETTING_MAIN_KEY) {
            addLockscreenSetting(false)
        } else if (handle == CHANGE_BACKGROUND_KEY) {
            // 메인 화면에서 변경되었을경우
            refreshLockscreenBackground()
        } else if (handle == CHANGE_THEME_KEY) {
            // 테마 변경 화면으로 이동, 백그라운드 사진 변경
            refreshLockscreenBackground()
            addThemeFragment()
        } else if (handle == LOAD_WEBVIEW_KEY) {
            // 어플리케이션 내부 웹뷰 열기
            openWebView(bundle?.getString("URL"), bundle?.getString("TITLE"))
            // Called after the web view transaction is committed.
            hideSystemUi()
        } else if (handle == FINISH_KEY) {
            // 잠금화면 종료
            finish()
        } else if (handle == REMOVE_HOME_WATCHER_KEY) {
            // 홈 버튼 감시 중지
            stopHomeWatcher()
        }
    }

    /**
     * The getters below let fragments send the handles without exposing the constants.
     * SETTING_MAIN_KEY has no getter.
     */
    companion object {
        private var lockscreenFlag = false
        private const val SETTING_MAIN_KEY = "KEY_LOCKSCREEN_SETTING_MAIN"
        private const val CHANGE_BACKGROUND_KEY =
            "KEY_LOCKSCREEN_CHANGE_BACKGROUND"
        private const val CHANGE_THEME_KEY = "KEY_LOCKSCREEN_CHANGE_THEME"
        private const val LOAD_WEBVIEW_KEY = "KEY_LOCKSCREEN_LOAD_WEBVIEW"
        private const val FINISH_KEY = "KEY_LOCKSCREEN_FINISH"
        private const val REMOVE_HOME_WATCHER_KEY =
            "KEY_LOCKSCREEN_REMOVE_HOME_WATCHER"

        fun changeBackgroundKey(): String {
            return CHANGE_BACKGROUND_KEY
        }

        fun changeThemeKey(): String {
            return CHANGE_THEME_KEY
        }

        fun finishKey(): String {
            return FINISH_KEY
        }

        fun loadWebviewKey(): String {
            return LOAD_WEBVIEW_KEY
        }

        fun removeHomeWatcherKey(): String {
            return REMOVE_HOME_WATCHER_KEY
        }
    }
}
