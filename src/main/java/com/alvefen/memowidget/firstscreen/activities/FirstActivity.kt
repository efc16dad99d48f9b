/*
 * Runs a full-screen lock-screen style activity that swaps fragments in one container: a
 * first-screen fragment, a settings fragment, a theme chooser and a web view. Fragments report
 * back through onFragmentInteraction with string keys. The activity maps each key to a fragment
 * transaction, a background refresh, finishing, or stopping the home watcher. The HomeWatcher runs
 * between onStart and onStop, and its events, collected from onCreate, refresh the lockscreen
 * helper while lockscreenActive is true. onBindLayout must run before powerManager or
 * imageLoadHelper are used, and onSetContentViewAndDataBinding must run before binding is read.
 */
package com.alvefen.memowidget.firstscreen.activities

import android.content.Context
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
import androidx.lifecycle.lifecycleScope
import com.alvefen.memowidget.core.BaseFragment
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenChooseThemeFragment
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenFragment
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenSettingMainFragment
import com.alvefen.memowidget.firstscreen.fragments.FirstscreenWebViewFragment
import com.alvefen.memowidget.firstscreen.helper.HomeWatcher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject
import unnamed.AnimRes
import unnamed.AppLogger
import unnamed.AppUtils
import unnamed.DebugLog
import unnamed.DrawableRes
import unnamed.FirstActivityBinding
import unnamed.FirstscreenViewModel
import unnamed.ImageLoadHelper
import com.bumptech.glide.Glide
import unnamed.InterstitialAdManager
import unnamed.LayoutRes
import unnamed.LockscreenHelper
import unnamed.ViewIds
import unnamed.defaultInsetSides

/**
 * Deprecation warnings are suppressed for the whole class because it uses deprecated platform
 * APIs: the keyguard window flags, the system UI visibility listener, onActivityResult,
 * onBackPressed and overridePendingTransition.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint
open class FirstActivity : Hilt_FirstActivity(), BaseFragment.OnFragmentInteractionListener {
    /**
     * Holds the keys that fragments send to onFragmentInteraction, with getters for every key
     * except KEY_SETTING_MAIN. The helpers take the activity as a parameter so that lambdas and
     * listeners can reach its private members.
     */
    companion object {
        // Navigation action keys
        private const val KEY_SETTING_MAIN = "KEY_LOCKSCREEN_SETTING_MAIN"
        private const val KEY_CHANGE_BACKGROUND = "KEY_LOCKSCREEN_CHANGE_BACKGROUND"
        private const val KEY_CHANGE_THEME = "KEY_LOCKSCREEN_CHANGE_THEME"
        private const val KEY_LOAD_WEBVIEW = "KEY_LOCKSCREEN_LOAD_WEBVIEW"
        private const val KEY_FINISH = "KEY_LOCKSCREEN_FINISH"
        private const val KEY_REMOVE_HOME_WATCHER = "KEY_LOCKSCREEN_REMOVE_HOME_WATCHER"

        val changeBackgroundKey: String
            get() = KEY_CHANGE_BACKGROUND

        val changeThemeKey: String
            get() = KEY_CHANGE_THEME

        val finishKey: String
            get() = KEY_FINISH

        val loadWebViewKey: String
            get() = KEY_LOAD_WEBVIEW

        val removeHomeWatcherKey: String
            get() = KEY_REMOVE_HOME_WATCHER

        /**
         * Nothing happens while the activity is finishing or when no first-screen fragment has
         * been created.
         */
        private fun refreshFirstscreen(activity: FirstActivity) {
            if (!activity.isFinishing) {
                activity.firstscreenFragment?.refreshContent()
            }
        }

        /**
         * The visibility value is ignored. Bars are re-hidden only on an interactive screen and
         * never in a FirstSettingActivity. Exceptions are printed instead of thrown, so a failure
         * inside the listener callback does not crash the app.
         */
        private fun handleSystemUiVisibility(activity: FirstActivity, @Suppress("UNUSED_PARAMETER") visibility: Int) {
            try {
                if (activity.isScreenInteractive() && activity !is FirstSettingActivity) {
                    activity.hideSystemBars()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun stopHomeWatcherOf(activity: FirstActivity) {
            activity.stopHomeWatcher()
        }

        private fun getViewModelOf(activity: FirstActivity) = activity.viewModel

        private fun isLockscreenActive(activity: FirstActivity) = activity.lockscreenActive
    }
    /**
     * The same view model is passed to LockscreenHelper in onBindLayout and again for each home
     * event.
     */
    private val viewModel: FirstscreenViewModel by viewModels()

    private lateinit var powerManager: PowerManager
    private lateinit var imageLoadHelper: ImageLoadHelper

    /**
     * Each of these holds the last instance created for its screen, even after a back press
     * removes it from the container. Results are forwarded to them only when the container
     * currently shows a fragment of the matching type.
     */
    private var firstscreenFragment: FirstscreenFragment? = null
    private var settingMainFragment: FirstscreenSettingMainFragment? = null
    private var chooseThemeFragment: FirstscreenChooseThemeFragment? = null
    private var webViewFragment: FirstscreenWebViewFragment? = null
    private var startTime: Long? = null
    /**
     * Read from the launch extras in onBindData and false when the extra is absent.
     */
    private var notShowSecureView: Boolean = false

    @Inject
    lateinit var mHomeWatcher: HomeWatcher
    lateinit var binding: FirstActivityBinding
    /**
     * Set through moveToNextStep and cleared when back leaves the theme chooser.
     */
    private var backFromSetting = false
    /**
     * Stays true until markNotLockscreenActive is called. While it is true, each home event
     * refreshes the lockscreen helper.
     */
    private var lockscreenActive = true

    fun markNotLockscreenActive() {
        lockscreenActive = false
    }

    /**
     * Fades the settings overlay in. With isCallSetting true (the launch path in onBindData), the
     * fragment replaces the container without animation or a back-stack entry, so it becomes the
     * root screen. Otherwise it is pushed with animations under KEY_SETTING_MAIN, so back returns
     * to the first screen. commitAllowingStateLoss avoids an exception when state is already
     * saved, but the change can be lost if the activity is later restored.
     */
    fun addLockscreenSetting(isCallSetting: Boolean = false) {
        // 메인 설정 화면 보이게
        binding.settingOverlay.animate().alpha(1f)

        settingMainFragment = FirstscreenSettingMainFragment.newInstance(isCallSetting)

        val transaction = supportFragmentManager.beginTransaction()
        if (!isCallSetting) {
            transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.pop_enter, AnimRes.pop_exit)
            transaction.addToBackStack(KEY_SETTING_MAIN)
        }
        transaction.replace(ViewIds.fragment_container, settingMainFragment!!).commitAllowingStateLoss()
    }

    /**
     * Pushed on the back stack, so a back press pops to whatever the container showed before,
     * normally the settings screen.
     */
    fun addChooseThemeFragment() {
        chooseThemeFragment = FirstscreenChooseThemeFragment.newInstance()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.pop_enter, AnimRes.pop_exit)
        transaction.addToBackStack(KEY_CHANGE_THEME)
        transaction.replace(ViewIds.fragment_container, chooseThemeFragment!!).commitAllowingStateLoss()
    }

    /**
     * Exceptions from the watcher are swallowed so that the surrounding lifecycle callback still
     * completes. The same applies to stopHomeWatcher, which also runs after each home event.
     */
    private fun startHomeWatcher() {
        try {
            mHomeWatcher.startWatch()
        } catch (e: Exception) {
        }
    }

    private fun stopHomeWatcher() {
        try {
            mHomeWatcher.stopWatch()
        } catch (e: Exception) {
        }
    }

    private fun showStatusBarHideNavigation() {
        val controller: WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * The collector is bound to lifecycleScope and ends when the activity is destroyed. For each
     * event it refreshes a fresh LockscreenHelper (skipped if create returns null) and then stops
     * the watcher. The watcher starts again on the next onStart.
     */
    private fun initHomeWatch() {
        lifecycleScope.launch {
            mHomeWatcher.events.collect { homeEvent ->
                DebugLog.log("TAG", ":::::homeEvent " + homeEvent)

                if (isLockscreenActive(this@FirstActivity)) {
                    val qc = LockscreenHelper.create(this@FirstActivity, getViewModelOf(this@FirstActivity))
                    qc?.refresh()
                }
                stopHomeWatcherOf(this@FirstActivity)
            }
        }
    }

    private fun isScreenInteractive(): Boolean = powerManager.isInteractive

    /**
     * A non-empty path that exists on disk is loaded into the given view. Otherwise, for example
     * with an empty path or a deleted file, Glide loads the placeholder into
     * binding.backgroundImage whatever view was passed in.
     */
    private fun loadImage(path: String, view: ImageView) {
        if (!TextUtils.isEmpty(path) && File(path).exists()) {
            val file = File(path)
            imageLoadHelper.load(file, view)
            DebugLog.log("TAG", ":::file available" + file.lastModified())
            return
        }
        Glide.with(this)
            .load(DrawableRes.placeholder)
            .centerCrop()
            .into(binding.backgroundImage)
    }

    /**
     * Called on first bind and whenever the background or theme changes. It toggles the mask
     * between VISIBLE and GONE and reloads the background from the path stored in the view model.
     */
    private fun updateLockscreenView() {
        val isBgMaskShown = viewModel.isBackgroundMaskShown(this)
        val backgroundPath = viewModel.getLockscreenBackgroundPath2(this)

        if (isBgMaskShown) binding.backgroundMask.visibility = View.VISIBLE else binding.backgroundMask.visibility = View.GONE
        loadImage(backgroundPath, binding.backgroundImage)
    }

    /**
     * A null url is passed on as an empty string, while the title may stay null.
     */
    fun addWebViewFragment(url: String?, title: String?) {
        webViewFragment = FirstscreenWebViewFragment.newInstance(url ?: "", title)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.pop_enter, AnimRes.pop_exit)
        transaction.addToBackStack(KEY_LOAD_WEBVIEW)
        transaction.replace(ViewIds.fragment_container, webViewFragment!!).commitAllowingStateLoss()
    }

    /**
     * Passes 1 to the cache-expiry check. overridePendingTransition(0, 0) is called before
     * super.finish so that the activity closes without an exit animation.
     */
    override fun finish() {
        AppLogger.log("::::firstActivity Finish ")
        AppUtils.INSTANCE.clearWebViewCacheIfExpired(this, 1)
        // remove anim
        overridePendingTransition(0, 0)
        super.finish()
    }

    /**
     * Replaces the container without a back-stack entry, so the first screen is the root that back
     * presses return to.
     */
    fun addFirstscreenFragment() {
        firstscreenFragment = FirstscreenFragment.createInstance()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragment_container, firstscreenFragment!!).commitAllowingStateLoss()
    }

    /**
     * The fragment is looked up before any pop, so at most one branch runs. Settings pops and
     * fades the overlay out. The theme chooser pops, then calls sendLockscreenValue so the
     * settings screen picks up the choice. On the first screen nothing is popped, and a refresh is
     * posted 100 ms later. The web view only pops. Any other fragment is ignored.
     */
    override fun handleBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.fragment_container)
        if (fragment is FirstscreenSettingMainFragment) {
            defaultBackPressed()
            binding.settingOverlay.animate().alpha(0f)
        }
        if (fragment is FirstscreenChooseThemeFragment) {
            defaultBackPressed()
            settingMainFragment?.sendLockscreenValue()

            if (backFromSetting) {
                backFromSetting = false
            }
        }
        if (fragment is  FirstscreenFragment) {
            binding.backgroundImage?.postDelayed({ refreshFirstscreen(this) }, 100)
        }
        if (fragment is  FirstscreenWebViewFragment) {
            defaultBackPressed()
        }
    }

    /**
     * The flag is stored before the back press so that the theme-chooser branch of
     * handleBackPressed can see it and reset it.
     */
    fun moveToNextStep(b: Boolean) {
        backFromSetting = b
        onBackPressed()
    }

    /**
     * The first-screen fragment always receives the result when it exists. The settings or theme
     * fragment receives it only while it is the one currently in the container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        firstscreenFragment?.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(ViewIds.fragment_container)
        if (fragment is FirstscreenSettingMainFragment) {
            settingMainFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (fragment is FirstscreenChooseThemeFragment) {
            chooseThemeFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * BUNDLE_IS_CALL_SETTING picks the root screen: true opens settings directly, while false or
     * missing extras open the first screen.
     */
    override fun onBindData() {
        val isCallSetting = intent?.extras?.getBoolean("BUNDLE_IS_CALL_SETTING") ?: false
        if (isCallSetting) {
            addLockscreenSetting(isCallSetting)
        } else {
            addFirstscreenFragment()
        }
        notShowSecureView = intent?.extras?.getBoolean("BUNDLE_IS_NOTSHOW_SECURE_VIEW", false) ?: false
        updateLockscreenView()
    }

    override fun onBindLayout() {
        startTime = System.currentTimeMillis()
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        imageLoadHelper = ImageLoadHelper(this)

        // attach runs only when LockscreenHelper.create returns a helper.
        val qc = LockscreenHelper.create(this, viewModel)
        qc?.attach()

        setSystemUiListener()

        // These flags let the window appear over the lock screen, dismiss a non-secure keyguard
        // and draw behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // insetSides is assigned before super.onCreate, and the home-event collector starts only
        // after it.
        insetSides = defaultInsetSides()
        super.onCreate(savedInstanceState)
        initHomeWatch()
    }

    override fun onDestroy() {
        InterstitialAdManager.destroyFor(this)
        super.onDestroy()
    }

    /**
     * Null or unknown keys are ignored. A theme change refreshes the background before pushing the
     * chooser. Loading a web view also re-hides the navigation bar.
     */
    override fun onFragmentInteraction(key: String?, bundle: Bundle?) {
        if (key == KEY_SETTING_MAIN) {
            addLockscreenSetting()
        } else if (key == KEY_CHANGE_BACKGROUND) {
            updateLockscreenView()
        } else if (key == KEY_CHANGE_THEME) {
            updateLockscreenView()
            addChooseThemeFragment()
        } else if (key == KEY_LOAD_WEBVIEW) {
            addWebViewFragment(bundle?.getString("URL"), bundle?.getString("TITLE"))
            hideSystemBars()
        } else if (key == KEY_FINISH) {
            finish()
        } else if (key == KEY_REMOVE_HOME_WATCHER) {
            stopHomeWatcher()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        DebugLog.log("TAG", ":::::Key=$keyCode")

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The new intent is started as a fresh launch, and this instance then finishes.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DebugLog.log("LOCK", ":::::onNewIntent")
        startActivity(intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSetContentViewAndDataBinding() {
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_lockscreen)
    }

    /**
     * The watcher starts and bars are hidden before super.onStart. onStop stops the watcher after
     * super.onStop, so home events are handled only while the activity is started.
     */
    override fun onStart() {
        // start listen event on windows
        startHomeWatcher()
        hideSystemBars()
        super.onStart()
    }

    override fun onStartFragment(key: String?, bundle: Bundle?) {}

    override fun onStop() {
        super.onStop()
        // stop listend home watcher
        stopHomeWatcher()
    }

    /**
     * Despite the name, this shows the status bar and hides only the navigation bar.
     */
    protected fun hideSystemBars() {
        showStatusBarHideNavigation()
    }

    /**
     * Every visibility change is routed to handleSystemUiVisibility, which hides the bars again
     * when the screen is on.
     */
    fun setSystemUiListener() {
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility -> handleSystemUiVisibility(this, visibility) }
    }
}
