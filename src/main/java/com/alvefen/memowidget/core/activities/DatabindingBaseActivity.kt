/*
 * A base activity that turns on edge-to-edge drawing, runs three abstract setup hooks in a fixed
 * order, and then pads the root content view by the system-bar insets on chosen sides. Around that
 * it offers helpers for toasts, progress dialogs, the toolbar, tinting, the ad slot and analytics.
 * Back presses go through a dispatcher callback that does nothing while the pincode lock screen is
 * showing, and the pincode callbacks set that flag. The ad controller is created by loadAdLayout
 * and destroyed on stop and on destroy, while resume and pause are passed on to it.
 */
package com.alvefen.memowidget.core.activities

import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AnalyticsManager
import unnamed.DialogHelper
import unnamed.DrawableRes
import unnamed.DimenRes
import unnamed.LayoutRes
import unnamed.StringRes
import unnamed.ViewIds
import unnamed.AdSlotController
import unnamed.AppUtils
import unnamed.AdHelper
import unnamed.PincodeCallback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import java.io.File

abstract class DatabindingBaseActivity : AppCompatActivity(), PincodeCallback {

    /**
     * Changing the sides asks the root view to apply insets again, so the listener recomputes the
     * padding. Before onCreate has stored rootView, the setter only stores the value.
     */
    protected open var insetSides: Set<InsetSide> = setOf(InsetSide.TOP, InsetSide.BOTTOM)
        set(value) {
            field = value
            rootView?.requestApplyInsets()
        }

    private var intermediateDialogProgress: Dialog? = null
    private var materialDialogProgress: MaterialDialog? = null
    private var mDisplayAdManager: AdSlotController? = null
    var analyticsManager: AnalyticsManager? = null
    var lockScreenShowing = false

    private var rootView: View? = null

    protected abstract fun onSetContentViewAndDataBinding()
    protected abstract fun onBindLayout()
    protected abstract fun onBindData()

    override fun onPincodeEnded() {
        lockScreenShowing = false
    }

    override fun onPincodeStarted() {
        lockScreenShowing = true
    }


    /**
     * The original padding is captured once, so each inset pass adds to these base values instead
     * of piling up. For example, paddingTop 8 and a top inset of 24 give 32 on every pass, never
     * 56 on the second.
     */
    private fun installInsetsListener(panel: View) {
        val initialLeft = panel.paddingLeft
        val initialTop = panel.paddingTop
        val initialRight = panel.paddingRight
        val initialBottom = panel.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(panel) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The primary navigation fragment is preferred, and otherwise the first visible
            // fragment is used. If that fragment implements InsetSideProvider, its sides override
            // the activity's insetSides.
            val currentFragment = supportFragmentManager.primaryNavigationFragment
                ?: supportFragmentManager.fragments.firstOrNull { it.isVisible }

            val sides = (currentFragment as? InsetSideProvider)?.insetSides ?: insetSides

            v.setPadding(
                initialLeft + if (InsetSide.LEFT in sides) insets.left else 0,
                initialTop + if (InsetSide.TOP in sides) insets.top else 0,
                initialRight + if (InsetSide.RIGHT in sides) insets.right else 0,
                initialBottom + if (InsetSide.BOTTOM in sides) insets.bottom else 0,
            )
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    fun showToast(text: String) {
        if (!isFinishing) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        }
    }

    fun showToast(resId: Int) {
        if (!isFinishing) {
            Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Edge-to-edge is enabled before super.onCreate. The first hook must set a content view,
     * because the root is read afterwards as the first child of the content frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Registering the callback with this activity as owner ties its lifetime to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        analyticsManager = AnalyticsManager.create(this)

        onSetContentViewAndDataBinding()
        onBindLayout()
        onBindData()

        // edgeToEdge 적용
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        rootView = root
        installInsetsListener(root)
    }

    protected open fun setStatusBarAndNavigationBarColors() {
        if (AppUtils.isDarkMode(this)) {
            clearLightModeStatusBar()
        } else {
            setLightModeStatusBar()
        }
    }

    open fun setLightModeStatusBar() {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    open fun clearLightModeStatusBar() {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
    }

    fun getTintDrawerble(tintColor: Int, drawableRes: Int): Drawable {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
        // The lookup result is force-unwrapped, so a resource that resolves to null throws here.
        val wrapDrawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrapDrawable, tintColor)
        return wrapDrawable
    }


    val fileDir: File
        get() = applicationContext.filesDir

    fun showCommonErrorDialog(messageRes: Int) {
        DialogHelper.configure(MaterialDialog.Builder(this))
            .content(messageRes)
            .positiveText(StringRes.ok)
            .show()
    }

    // Progresss----
    fun showProgressDialog(messageRes: Int = 0, cancelable: Boolean = false, listener: DialogInterface.OnCancelListener? = null) {
        // A messageRes of 0 means the dialog shows no text. Any previous dialog is dismissed
        // first, so only one is tracked, and exceptions while building or showing it are
        // swallowed.
        if (isFinishing) return
        if (materialDialogProgress != null) {
            materialDialogProgress?.dismiss()
            materialDialogProgress = null
        }

        try {
            materialDialogProgress = if (messageRes != 0) {
                MaterialDialog.Builder(this)
                    .content(messageRes)
                    .progress(true, 0)
                    .cancelable(cancelable)
                    .build()
            } else {
                MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(cancelable)
                    .build()
            }
            listener?.let { materialDialogProgress?.setOnCancelListener(it) }
            materialDialogProgress?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * This replaces any earlier dialog with an untitled, transparent, non-cancelable one that uses
     * the progress_dialog layout.
     */
    fun showIntermediateProgressDialog() {
        if (intermediateDialogProgress != null) {
            intermediateDialogProgress?.dismiss()
            intermediateDialogProgress = null
        }
        intermediateDialogProgress = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(LayoutRes.progress_dialog)
            setCancelable(false)
        }
        intermediateDialogProgress?.show()
    }

    /**
     * Each dialog is dismissed and cleared only if it is currently showing. A dialog that was
     * created but is not showing keeps its reference.
     */
    fun hideProgressLoading() {
        if (materialDialogProgress != null && materialDialogProgress?.isShowing == true) {
            materialDialogProgress?.dismiss()
            materialDialogProgress = null
        }

        if (intermediateDialogProgress != null && intermediateDialogProgress?.isShowing == true) {
            intermediateDialogProgress?.dismiss()
            intermediateDialogProgress = null
        }
    }

    fun showToastResId(resId: Int) {
        if (!isFinishing) {
            Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The layout must contain a Toolbar with the ViewIds.toolbar id, or the cast fails.
     * customBackIcon also turns on the up arrow, and a titleRes of 0 hides the title.
     */
    fun setToolbar(titleRes: Int, homeAsUp: Boolean, customBackIcon: Boolean) {
        val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            if (homeAsUp || customBackIcon) setDisplayHomeAsUpEnabled(true)
            if (customBackIcon) setHomeAsUpIndicator(DrawableRes.home_as_up_indicator)
            if (titleRes != 0) {
                setDisplayShowTitleEnabled(true)
                setTitle(titleRes)
            } else {
                setDisplayShowTitleEnabled(false)
            }
        }
    }

    /**
     * The callback is enabled from the start, so every dispatched back press reaches
     * handleBackPressed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    protected open fun handleBackPressed() {
        defaultBackPressed()
    }

    // The own callback is disabled for one dispatch so the default handling runs instead of
    // coming back here.
    protected fun defaultBackPressed() {
        // While the pincode screen is showing, the back press is ignored.
        if (lockScreenShowing) {
            return
        }
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        // The callback is re-enabled so the next back press comes back to handleBackPressed.
        backPressedCallback.isEnabled = true
    }

    protected open fun isBackpressedDisabled(): Boolean {
        return supportFragmentManager.findFragmentByTag("pinLock") != null
    }

    /**
     * The legacy entry point also ignores back presses while the lock screen is showing.
     */
    override fun onBackPressed() {
        if (lockScreenShowing) {
            // disable back button
            return
        }
        super.onBackPressed()
    }

    // Ads
    fun loadAdLayout() {
        // prepareAds runs before the disabled check. Because destroyDisplayAd clears the field,
        // the null check below always passes, and each call builds a fresh controller on the
        // content frame.
        AdHelper.prepareAds(this)
        destroyDisplayAd()
        if (AdHelper.isAdDisabled(this)) {
            return
        }
        if (mDisplayAdManager == null) {
            val rootView = findViewById<View>(android.R.id.content)
            mDisplayAdManager = AdSlotController(this, rootView, 1)
        }
        mDisplayAdManager?.load()
    }

    fun destroyDisplayAd() {
        try {
            mDisplayAdManager?.also {
                it.destroy()
                mDisplayAdManager = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // Exceptions from super.onDestroy are printed and ignored, so the ad and the dialogs
            // are still cleaned up afterwards.
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        destroyDisplayAd()
        hideProgressLoading()
    }

    override fun onResume() {
        // The ad controller is resumed before super.onResume. After onStop has destroyed it, this
        // does nothing until loadAdLayout runs again.
        mDisplayAdManager?.resume()
        super.onResume()
    }

    override fun onPause() {
        mDisplayAdManager?.pause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Stopping destroys the ad, so a screen that comes back from the background has no ad
        // until loadAdLayout is called again.
        destroyDisplayAd()
    }
    // Ads

    // Analytics
    fun trackingAction(eventKey: String, params: Bundle? = null) {
        // Each event builds a new Builder around the shared analyticsManager, which stays null
        // until onCreate has run.
        AnalyticsManager.Builder(analyticsManager).build().withParams(eventKey, params).logEvent()
    }

    fun trackingScreen(screenKey: String) {
        AnalyticsManager.Builder(analyticsManager).build().screenName(screenKey).logScreens()
    }
    // Analytics

    fun tintMenuIcon(menuItem: MenuItem, tintColor: Int) {
        val drawable = menuItem.icon
        // A menu item without an icon is left unchanged. Otherwise the wrapped, tinted copy
        // replaces the icon.
        if (drawable != null) {
            val wrapped = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapped, tintColor)
            menuItem.setIcon(wrapped)
        }
    }


    open fun getStatusBarHeight(context: Context): Int {
        // The platform status_bar_height dimension is looked up by name. An id of 0 means it was
        // not found, and the app's fallback dimension is used instead.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            context.resources.getDimension(DimenRes.statusBarHeightFallback).toInt()
        }
    }


    protected open fun getActionBarHeight(): Int {
        val typedValue = TypedValue()
        // The theme's actionBarSize is resolved and its complex dimension is converted to pixels
        // with the display metrics. The result is 0 if the attribute does not resolve.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
        return 0
    }

    /**
     * These are the sides that installInsetsListener may add system-bar insets to. By default,
     * insetSides covers TOP and BOTTOM only.
     */
    enum class InsetSide {
        LEFT, TOP, RIGHT, BOTTOM
    }
}
