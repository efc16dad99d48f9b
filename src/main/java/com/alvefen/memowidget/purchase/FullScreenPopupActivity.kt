/*
 * Hosts a dimmed, full-screen popup whose content is one fragment chosen by the FRAGMENT_TAG
 * intent extra. onBindLayout reads the tag and the LOVER_POSITION extra, swaps the matching
 * fragment into the container, then sets status bar icon contrast from the dark-mode check. The
 * hosted fragment is kept in currentFragment so that activity results can be handed back to it.
 */
package com.alvefen.memowidget.purchase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.alvefen.memowidget.core.BaseFragment
import unnamed.AppUtils
import unnamed.LayoutRes
import unnamed.ViewIds

class FullScreenPopupActivity : BaseActivity(), View.OnClickListener,
    BaseFragment.OnFragmentInteractionListener {
    /**
     * Set only by replaceFragment; it stays null when the tag matches no known popup, and then
     * activity results are not forwarded.
     */
    private var currentFragment: BaseFragment? = null
    private var fragmentTag: String? = null
    /**
     * Overwritten in onBindLayout by the intent extra, which gives null when that extra is absent.
     */
    private var loverPosition: String? = "LOVER_POSITION_LEFT"
    private fun replaceFragment() {
        // A null or empty tag leaves the container empty, and POPUP_REMOVE_ADS_GUIDE is the only
        // tag recognized.
        if (!TextUtils.isEmpty(fragmentTag)) {
            if (fragmentTag == "POPUP_REMOVE_ADS_GUIDE") {
                val fragment = PopupRemoveAdsGuideFragment.Companion.newInstance(loverPosition, "")
                currentFragment = fragment
                // commitAllowingStateLoss lets the transaction run even after state has been
                // saved, at the cost of it not being restored.
                mFragmentManager?.beginTransaction()?.replace(ViewIds.fragment_container, fragment, fragmentTag)?.commitAllowingStateLoss()
            }
        }
    }

    override fun onBindLayout() {
        // Dims the content behind this window to 85 percent; the amount takes effect only once
        // FLAG_DIM_BEHIND is added next.
        getWindow().getAttributes().dimAmount = 0.85f
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        fragmentTag = getIntent().getStringExtra("FRAGMENT_TAG")
        loverPosition = getIntent().getStringExtra("LOVER_POSITION")
        replaceFragment()
        setStatusBarAndNavigationBarColors()
    }

    override fun onStartFragment(tag: String?, args: Bundle?) {
        //nothing
    }

    override fun onClick(v: View) {
    }

    override fun onContentLayoutId(): Int = LayoutRes.activity_full_screen_popup

    override fun onBindData() {
        //nothing
    }

    override fun onFragmentInteraction(tag: String?, args: Bundle?) {
        //nothing
    }

    private fun setStatusBarAndNavigationBarColors() {
        // A light status bar appearance (dark icons) is used only outside dark mode.
        if (AppUtils.isDarkMode(this)) {
            clearLightModeStatusBar()
        } else {
            setLightModeStatusBar()
        }
    }

    fun setLightModeStatusBar() {
        val windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    fun clearLightModeStatusBar() {
        val windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        windowInsetsController.isAppearanceLightStatusBars = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the result to the guide fragment first so it can react, then lets the base class
        // handle it.
        if (currentFragment is PopupRemoveAdsGuideFragment) {
            (currentFragment as PopupRemoveAdsGuideFragment).onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
    }
}
