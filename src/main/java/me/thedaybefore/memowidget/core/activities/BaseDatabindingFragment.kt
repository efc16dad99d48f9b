/*
 * Base fragment that builds its view through three abstract hooks, run in a fixed order:
 * onSetContentViewAndDataBinding and then onBindLayout during onCreateView, then onBindData in
 * onViewCreated. The host activity must implement OnFragmentInteractionListener, or attaching
 * throws. Two progress-dialog fields are shared between the show methods and hideProgressLoading,
 * and onDetach dismisses whatever is still showing. The class also forwards toasts to a
 * DatabindingBaseActivity host, checks network and Play services, sets up the toolbar and status
 * bar icons, and sends analytics through a manager created in onCreate.
 */
package me.thedaybefore.memowidget.core.activities

import analytics.AnalyticsManager

import com.afollestad.materialdialogs.MaterialDialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import dialog.DialogStyles

import res.AppDrawables
import res.LayoutIds
import res.StringIds
import res.ViewIds

import me.thedaybefore.memowidget.core.BaseFragment

import ui.WindowUtils

import util.ActivityTransitions
import util.NetworkChecker

abstract class BaseDatabindingFragment : Fragment() {
    /**
     * Stays null until onCreate, and the tracking methods hand it to AnalyticsManager.Builder as
     * it is.
     */
    protected var analyticsManager: AnalyticsManager? = null
    /**
     * Assigned in onCreateView, so setToolbar, which dereferences it with !!, must run after
     * onCreateView.
     */
    protected var mRootView: View? = null
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    protected var mListener: BaseFragment.OnFragmentInteractionListener? = null

    /**
     * Holds at most one dialog, because showProgressDialog dismisses any previous one before
     * building a new one.
     */
    private var materialDialogProgress: MaterialDialog? = null
    /**
     * Replaced on every showIntermediateProgressDialog call, and the old dialog is dismissed
     * first.
     */
    private var intermediateDialogProgress: Dialog? = null

    /**
     * Receives the container from onCreateView, which may be null, and must return the root view
     * that all later steps use.
     */
    protected abstract fun onSetContentViewAndDataBinding(parentViewGroup: ViewGroup?): View?
    protected abstract fun onBindLayout(rootView: View?)
    protected abstract fun onBindData()


    /**
     * Forwards only when the host is a DatabindingBaseActivity and does nothing otherwise;
     * requireActivity throws if the fragment is not attached.
     */
    fun showToast(text: String) {

        if (requireActivity() != null && requireActivity() is DatabindingBaseActivity) {
            val activity = requireActivity() as DatabindingBaseActivity
            activity.showToast(text)
        }
    }

    fun showToast(resId: Int) {
        if (requireActivity() != null && requireActivity() is DatabindingBaseActivity) {
            val activity = requireActivity() as DatabindingBaseActivity
            activity.showToast(resId)
        }
    }

    /**
     * Queries connectivity twice and returns the second result; when the first query finds no
     * connection it also shows the error dialog, whose OK button finishes the activity.
     */
    fun checkNetworkConnection(): Boolean {
        if (!NetworkChecker.isConnected(requireActivity())) {
            showNetworkErrorDialog()
        }
        return NetworkChecker.isConnected(requireActivity())
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; every other code and any exception give
     * false.
     */
    open fun isGooglePlayServiceWorking(): Boolean {
        return try {
            val googleAvailability = GoogleApiAvailability.getInstance()
            val resultCode = googleAvailability.isGooglePlayServicesAvailable(requireContext())
            if (resultCode == ConnectionResult.SUCCESS) {
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseFragment.OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Attaching to a host without the listener interface fails right away, with a
            // RuntimeException.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onAttach, so tracking calls made before onCreate pass a null
        // manager.
        analyticsManager = AnalyticsManager.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mRootView = onSetContentViewAndDataBinding(container)
        // onBindLayout sees the root before the status bar adjustment below is applied.
        onBindLayout(mRootView)
        // Keep the content root clear of the status bar
        if (mRootView?.findViewById<View>(ViewIds.CONTENT_ROOT) != null) {
            val view = mRootView?.findViewById<View>(ViewIds.CONTENT_ROOT)
            if (view != null) {
                // Under LinearLayout params, padding is cleared and the status bar height becomes
                // the top margin; otherwise it becomes top padding. With a 24px status bar, that
                // is a 24 top margin or setPadding(0, 24, 0, 0), which also zeroes the left, right
                // and bottom padding.
                if (view.layoutParams is LinearLayout.LayoutParams) {
                    view.setPadding(0, 0, 0, 0)
                    (view.layoutParams as LinearLayout.LayoutParams).topMargin =
                        WindowUtils.statusBarHeight(requireContext())
                } else {
                    view.setPadding(0, WindowUtils.statusBarHeight(requireContext()), 0, 0)
                }
            }
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so views bound in onBindLayout are ready.
        onBindData()
    }

    /**
     * Does nothing when detached, because activity is then null.
     */
    open fun clearLightModeStatusBar() {
        activity?.let { activity ->
            // Light icons in status bar
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = false
        }
    }

    /**
     * Wraps the drawable and tints the wrapped instance, which is what gets returned; the !!
     * throws if getDrawable yields null.
     */
    fun getTintDrawerble(color: Int, resId: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(
            ResourcesCompat.getDrawable(
                resources,
                resId,
                null
            )!!
        )
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    fun hideProgressLoading() {
        // A detached fragment returns early only when it holds no dialog to dismiss.
        if (!isAdded && materialDialogProgress == null && intermediateDialogProgress == null) {
            return
        }
        // A reference is cleared only when its dialog was showing, so a dialog that is not showing
        // stays held until the next show call replaces it.
        if (materialDialogProgress != null && materialDialogProgress!!.isShowing) {
            materialDialogProgress!!.dismiss()
            materialDialogProgress = null
        }
        if (intermediateDialogProgress != null && intermediateDialogProgress!!.isShowing) {
            intermediateDialogProgress!!.dismiss()
            intermediateDialogProgress = null
        }
    }

    /**
     * Does nothing when no activity is attached.
     */
    open fun setLightModeStatusBar() {
        activity?.let { activity ->
            // Dark icons in status bar
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Runs after super.onDetach, when isAdded is false, so dismissal here proceeds only
        // because a dialog field is non-null.
        hideProgressLoading()
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException on an unknown color string.
     */
    fun BaseDatabindingFragment.parseColor(hexColor: String): Int {
        return Color.parseColor(hexColor)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Dark mode picks light icons and light mode picks dark icons.
     */
    protected open fun setStatusBarAndNavigationBarColors() {
        activity?.let { activity ->
            if (ActivityTransitions.isDarkMode(activity)) {
                clearLightModeStatusBar()
            } else {
                setLightModeStatusBar()
            }
        }
    }


    /**
     * Needs a view with the TOOLBAR id inside mRootView and an AppCompatActivity host, or the cast
     * or the !! fails. The title comes from titleResId when it is non-zero, else from a non-empty
     * titleStr, else it is hidden. For example, setToolbar(0, true, false, "Memo") shows the up
     * arrow with the title "Memo".
     */
    fun setToolbar(
        titleResId: Int,
        hasUpButton: Boolean,
        useAlternativeIcon: Boolean,
        titleStr: String? = null
    ) {
        val toolbar = mRootView!!.findViewById<View>(ViewIds.TOOLBAR) as Toolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        val actionBar = (activity as AppCompatActivity?)!!.supportActionBar
        if (actionBar != null) {
            // The alternative icon also turns on the up arrow, even when hasUpButton is false.
            if (hasUpButton || useAlternativeIcon) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            if (useAlternativeIcon) {
                actionBar.setHomeAsUpIndicator(AppDrawables.HOME_INDICATOR)
            }

            if (titleResId != 0) {
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setTitle(titleResId)
            } else if (!TextUtils.isEmpty(titleStr)) {
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setTitle(titleStr)
            } else {
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }
        // Navigation clicks always go back, whichever flags were passed.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    fun showIntermediateProgressDialog() {
        if (intermediateDialogProgress != null) {
            intermediateDialogProgress?.dismiss()
            intermediateDialogProgress = null
        }
        // Yields null when detached, and then none of the calls below show anything.
        intermediateDialogProgress = activity?.let { Dialog(it) }
        if (intermediateDialogProgress != null) {
            intermediateDialogProgress!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        intermediateDialogProgress?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        intermediateDialogProgress?.setContentView(LayoutIds.PROGRESS)
        // Back cannot close it, so hideProgressLoading must dismiss it.
        intermediateDialogProgress?.setCancelable(false)
        intermediateDialogProgress?.show()
    }

    fun showNetworkErrorDialog() {
        // Pressing OK finishes the host activity instead of only closing the dialog.
        val dialogBuilder = DialogStyles.styled(MaterialDialog.Builder(requireActivity()))
            .title(StringIds.NETWORK_ERROR)
            .onPositive { _, _ ->
                activity?.finish()
            }
            .positiveText(StringIds.OK)
        dialogBuilder.show()
    }

    fun showProgressDialog(
        messageId: Int = 0,
        isCancelable: Boolean = false,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        // Detached fragments skip the dialog entirely.
        if (!isAdded) {
            return
        }
        if (materialDialogProgress != null) {
            materialDialogProgress!!.dismiss()
            materialDialogProgress = null
        }

        try {
            val mContext = context
            if (mContext != null) {
                // A non-zero messageId gives a styled dialog with an indeterminate spinner, where
                // isCancelable controls back-press cancelling. Zero gives an unstyled custom
                // layout, where isCancelable controls only touch-outside cancelling.
                if (messageId != 0) {
                    materialDialogProgress =
                        DialogStyles.styled(MaterialDialog.Builder(mContext))
                            .content(messageId)
                            .progress(true, 0)
                            .cancelable(isCancelable)
                            .build()
                } else {
                    // When the activity is null, customView!! throws, and the catch below swallows
                    // it, so no dialog appears.
                    val customView =
                        activity?.layoutInflater?.inflate(LayoutIds.PROGRESS, null)

                    materialDialogProgress = MaterialDialog.Builder(mContext)
                        .customView(customView!!, false)
                        .canceledOnTouchOutside(isCancelable)
                        .build()
                }
            }

            // The listener is attached only when a dialog was actually built.
            if (onCancelListener != null && materialDialogProgress != null) {
                materialDialogProgress!!.setOnCancelListener(onCancelListener)
            }
            materialDialogProgress?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Same forwarding as showToast(Int): it does nothing unless the host is a
     * DatabindingBaseActivity.
     */
    fun showToastResId(id: Int) {
        if (requireActivity() != null && requireActivity() is DatabindingBaseActivity) {
            val activity = requireActivity() as DatabindingBaseActivity
            activity.showToast(id)
        }
    }

    fun trackingAction(eventKey: String, bundle: Bundle? = null) {
        // Builds a new builder on each call, using whatever analyticsManager holds at that moment.
        AnalyticsManager.Builder(analyticsManager)
            .tracker()
            .event(eventKey, bundle)
            .sendEvent()
    }

    fun trackingScreen(screenKey: String) {
        // Sends only the screen key, with no bundle.
        AnalyticsManager.Builder(analyticsManager)
            .tracker()
            .screen(screenKey)
            .sendScreen()
    }
}
