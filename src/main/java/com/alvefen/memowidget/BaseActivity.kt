package com.alvefen.memowidget

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import unnamed.AdHelper
import unnamed.AdSlotController
import unnamed.AnalyticsManager
import unnamed.AppUtils

/**
 * Base of the older screens (app info, the in-app editor, the legacy list, the web viewer): the
 * activity's analytics manager and the banner ad in the content's ad holder.
 */
open class BaseActivity : AppCompatActivity() {

    lateinit var analyticsManager: AnalyticsManager

    private var adSlotController: AdSlotController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager = AnalyticsManager.create(this)
    }

    fun loadAdLayout() {
        AdHelper.prepareAds(this)
        // The old banner is dropped first, so none stays once ads are turned off.
        destroyAdLayout()
        if (AdHelper.isAdDisabled(this)) {
            return
        }
        adSlotController = AdSlotController(this, findViewById<View>(android.R.id.content), 1)
        adSlotController?.load()
    }

    /**
     * Transparent status bar; light bars get dark icons unless the app is in dark mode.
     */
    protected fun setStatusBarAndNavigationBarColors() {
        window.statusBarColor = Color.TRANSPARENT
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        val lightBars = !AppUtils.isDarkMode(this)
        insetsController.isAppearanceLightStatusBars = lightBars
        insetsController.isAppearanceLightNavigationBars = lightBars
    }

    /**
     * The content is laid out under a transparent status bar.
     */
    protected fun setStatusbarTransparent() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun resumeAds() {
        adSlotController?.resume()
    }

    fun pauseAds() {
        adSlotController?.pause()
    }

    private fun destroyAdLayout() {
        adSlotController?.destroy()
        adSlotController = null
    }

    override fun onResume() {
        adSlotController?.resume()
        super.onResume()
    }

    override fun onPause() {
        adSlotController?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyAdLayout()
    }
}
