/*
 * Base activity that fixes the setup order in onCreate: edge-to-edge, back callback, content
 * layout, onBindLayout, onBindData, then fragment listeners and insets. Every system back goes
 * through the overridable handleBackPressed and is ignored while the pin screen is showing. The
 * root content view is padded for status bars, display cutouts and navigation bars on chosen
 * sides. The visible fragment can choose those sides, so insets are requested again whenever
 * fragments resume, gain or lose views, or the back stack changes.
 */
package com.alvefen.memowidget.core.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import unnamed.DimenRes
import unnamed.PincodeCallback

abstract class BaseActivity : AppCompatActivity(), PincodeCallback {

    lateinit var mContext: Context
    lateinit var mFragmentManager: FragmentManager
    /**
     * Toggled by onPincodeStarted and onPincodeEnded.
     */
    var lockScreenShowing = false

    /**
     * Stays null until the end of onCreate, so earlier inset requests do nothing.
     */
    private var rootView: View? = null

    /**
     * Setting new sides reapplies the padding at once. The default pads top and bottom.
     */
    protected open var insetSides: Set<InsetSide> = setOf(InsetSide.TOP, InsetSide.BOTTOM)
        set(value) {
            field = value
            requestRootApplyInsets()
        }

    /**
     * Always enabled except inside defaultBackPressed, so every back press reaches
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

    protected fun defaultBackPressed() {
        if (lockScreenShowing) {
            return
        }
        // Disabling this callback lets the dispatcher fall through to the next handler or the
        // default finish instead of calling back into itself. It is re-enabled afterwards.
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    open fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // 리소스 ID를 사용하여 상태바 높이 가져오기
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means the platform dimen was not found, so the app's fallback dimen
        // is used.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        } else {
            // 리소스 ID를 찾지 못한 경우 추정값 사용
            result = context.resources.getDimension(DimenRes.statusBarHeightFallback).toInt()
        }
        return result
    }

    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        requestRootApplyInsets()
    }

    /**
     * Registered recursively, so child fragments also trigger a new inset pass.
     */
    private val fragmentInsetsCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            requestRootApplyInsets()
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            requestRootApplyInsets()
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            requestRootApplyInsets()
        }
    }

    protected abstract fun onBindData()

    protected abstract fun onBindLayout()

    protected abstract fun onContentLayoutId(): Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content draws behind the system bars from here on, which is why the root view gets inset
        // padding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        this.mFragmentManager = supportFragmentManager
        // A layout id of 0 skips setContentView.
        if (onContentLayoutId() != 0) {
            setContentView(onContentLayoutId())
        }
        this.mContext = this
        onBindLayout()
        onBindData()
        supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentInsetsCallbacks, true)
        rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        installInsetsListener(rootView!!)
        requestRootApplyInsets()
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentInsetsCallbacks)
        supportFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        super.onDestroy()
    }

    override fun onPincodeEnded() {
        lockScreenShowing = false
    }

    override fun onPincodeStarted() {
        lockScreenShowing = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun installInsetsListener(view: View) {
        // The original padding is captured once, so each inset pass adds to it instead of stacking
        // on the last pass.
        val baseLeft = view.paddingLeft
        val baseTop = view.paddingTop
        val baseRight = view.paddingRight
        val baseBottom = view.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            applyInsetPadding(
                baseLeft,
                baseTop,
                baseRight,
                baseBottom,
                target,
                insets
            )
        }
    }

    private fun requestRootApplyInsets() {
        rootView?.let { ViewCompat.requestApplyInsets(it) }
    }

    private fun applyInsetPadding(
        baseLeft: Int,
        baseTop: Int,
        baseRight: Int,
        baseBottom: Int,
        target: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Status bars and display cutouts are combined, and navigation bars are read separately.
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
        )
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val defaultSides = resolveInsetSides()
        val effectiveSides = defaultSides.toMutableSet()
        // A navigation bar placed on a side also pads that side when the bottom is padded
        if (defaultSides.contains(InsetSide.BOTTOM)) {
            if (navigationBars.left > 0) {
                effectiveSides.add(InsetSide.LEFT)
            }
            if (navigationBars.right > 0) {
                effectiveSides.add(InsetSide.RIGHT)
            }
        }

        // Example: base left 16, navigation bar left 48, status left 0, with LEFT in effect gives
        // 16 + 48 = 64.
        val left =
            baseLeft + if (effectiveSides.contains(InsetSide.LEFT)) maxOf(systemBars.left, navigationBars.left) else 0
        val top = baseTop + if (effectiveSides.contains(InsetSide.TOP)) systemBars.top else 0
        val right =
            baseRight + if (effectiveSides.contains(InsetSide.RIGHT)) maxOf(systemBars.right, navigationBars.right) else 0
        val bottom =
            baseBottom + if (effectiveSides.contains(InsetSide.BOTTOM)) maxOf(systemBars.bottom, navigationBars.bottom) else 0

        target.setPadding(left, top, right, bottom)
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveInsetSides(): Set<InsetSide> {
        // Uses the primary navigation fragment, else the first visible fragment. If it provides no
        // sides, or its result is not a Set, the activity's insetSides apply.
        val fragment = supportFragmentManager.primaryNavigationFragment
            ?: supportFragmentManager.fragments.firstOrNull { it.isVisible }
        return ((fragment as? InsetSideProvider)?.getInsetSides() as? Set<InsetSide>) ?: insetSides
    }


    enum class InsetSide {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
