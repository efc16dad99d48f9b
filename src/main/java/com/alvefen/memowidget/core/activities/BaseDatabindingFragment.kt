/*
 * Provides an abstract Fragment base that drives a fixed setup order for data-bound screens, and
 * shared helpers for toolbars, status bars, progress dialogs, toasts and analytics. onAttach
 * requires the host to implement OnFragmentInteractionListener, and onCreate builds the analytics
 * manager from the host activity. onCreateView asks the subclass for its root view, stores it in
 * mRootView, runs onBindLayout and then offsets an optional status-bar spacer. onViewCreated then
 * runs onBindData. Each of the two progress dialog fields holds at most one dialog, and onDetach
 * dismisses any that is showing.
 */
package com.alvefen.memowidget.core.activities

import android.annotation.SuppressLint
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

import com.alvefen.memowidget.core.BaseFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import unnamed.AnalyticsManager
import unnamed.AppUtils
import com.afollestad.materialdialogs.DialogAction
import unnamed.DialogHelper
import unnamed.DrawableRes
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.NetworkUtils
import unnamed.StatusBarUtils
import unnamed.StringRes
import unnamed.ViewIds

abstract class BaseDatabindingFragment : Fragment() {

    protected var analyticsManager: AnalyticsManager? = null

    /**
     * Plain Dialog created by showIntermediateProgressDialog; it is set back to null when
     * replaced, or when hideProgressLoading dismisses it while it is showing.
     */
    private var intermediateDialogProgress: Dialog? = null

    protected var mListener: BaseFragment.OnFragmentInteractionListener? = null

    /**
     * onCreateView() 함수를 거쳐서 만들어진 View(UI)를 저장하는 공용 변수이기 때문에 되도록이면 mRootView 변수를
     * Fragment 내부 함수에서 최대한 편리하게 이용할 수 있도록 만들었음.
     */
    protected var mRootView: View? = null

    /**
     * MaterialDialog created by showProgressDialog, with the same replace-or-dismiss handling as
     * the intermediate dialog.
     */
    private var materialDialogProgress: MaterialDialog? = null

    companion object {

        /**
         * Used as the OK handler of the network error dialog; when the fragment is detached,
         * activity is null and nothing is finished.
         */
        fun finishHostActivity(baseDatabindingFragment: BaseDatabindingFragment, materialDialog: MaterialDialog, dialogAction: DialogAction) {
            baseDatabindingFragment.activity?.finish()
        }

        /**
         * Runs on toolbar navigation clicks; requireActivity throws if the fragment is no longer
         * attached.
         */
        fun navigateBack(baseDatabindingFragment: BaseDatabindingFragment, view: View) {
            baseDatabindingFragment.requireActivity().onBackPressed()
        }
    }


    /**
     * In dark mode the light-status-bar appearance is turned off, which gives light icons on a
     * dark bar; otherwise it is turned on for dark icons on a light bar.
     */
    protected open fun setStatusBarAndNavigationBarColors() {
        activity?.let {
            if (AppUtils.isDarkMode(it))
                clearLightModeStatusBar()
            else
                setLightModeStatusBar()
        }
    }

    /**
     * Must run after onCreateView has set mRootView, with a Toolbar under ViewIds.toolbar and an
     * AppCompatActivity host; otherwise the non-null assertions or the cast throw.
     */
    fun setToolbar(stringId: Int, isBackIcon: Boolean, setIconType: Boolean, title: String? = null) {
        val toolbar = mRootView!!.findViewById<View>(ViewIds.toolbar) as Toolbar
        val parent = activity as AppCompatActivity?
        parent!!.setSupportActionBar(toolbar)

        // Use the toolbar to perform action bar responsibilities
        val actionBar = parent.supportActionBar
        if (actionBar != null) {
            // setIconType alone also enables the up button, even when isBackIcon is false.
            if (isBackIcon || setIconType) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            if (setIconType) {
                actionBar.setHomeAsUpIndicator(DrawableRes.home_as_up_indicator)
            }
            // A non-zero stringId wins over title. For example, stringId 0 with title "Notes"
            // shows "Notes", and stringId 0 with a null or empty title hides the title.
            if (stringId != 0) {
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setTitle(stringId)
            } else if (!TextUtils.isEmpty(title)) {
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.title = title
            } else {
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }
        // The navigation listener is set regardless of the icon flags, so any navigation click
        // goes back through the host.
        toolbar.setNavigationOnClickListener { view -> navigateBack(this@BaseDatabindingFragment, view) }
    }

    open fun clearLightModeStatusBar() {
        // Clear light status bar
        activity?.let {
            val windowInsetsController =
                WindowCompat.getInsetsController(it.window, it.window.decorView)
            // Dark Mode
            windowInsetsController.isAppearanceLightStatusBars = false
        }
    }


    open fun setLightModeStatusBar() {
        // Set light status bar
        activity?.let {
            val windowInsetsController =
                WindowCompat.getInsetsController(it.window, it.window.decorView)
            // Light Mode
            windowInsetsController.isAppearanceLightStatusBars = true
        }
    }


    /**
     * When offline, the error dialog is shown first and its OK button finishes the host activity;
     * the returned value is the connection state read again afterwards.
     */
    fun checkNetworkConnection(): Boolean {
        if (!NetworkUtils.isConnected(requireActivity())) {
            showNetworkErrorDialog()
        }
        return NetworkUtils.isConnected(requireActivity())
    }

    /**
     * Drawable 리소스에 TintColor를 설정해서 반환함
     */
    fun getTintDrawerble(color: Int, drawableId: Int): Drawable {
        val drawable = ResourcesCompat.getDrawable(resources, drawableId, null)
        // The wrapped drawable is the one that carries the tint, so callers must use the returned
        // object.
        val wrapDrawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrapDrawable, color)
        return wrapDrawable
    }

    fun hideProgressLoading() {
        // Calling this when no dialog is showing leaves both fields unchanged and does nothing.
        if (isAdded || materialDialogProgress != null || intermediateDialogProgress != null) {
            // A dialog that exists but is not showing keeps its reference; a detached fragment
            // still dismisses the dialog it holds.
            if (materialDialogProgress != null && materialDialogProgress!!.isShowing) {
                materialDialogProgress?.dismiss()
                materialDialogProgress = null
            }
            if (intermediateDialogProgress != null && intermediateDialogProgress!!.isShowing) {
                intermediateDialogProgress?.dismiss()
                intermediateDialogProgress = null
            }
        }
    }


    open fun isGooglePlayServiceWorking(): Boolean {
        try {
            // Only ConnectionResult.SUCCESS yields true; any other state, or any exception (for
            // example requireContext on a detached fragment), yields false.
            val playServiceState = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
            return if (playServiceState != ConnectionResult.SUCCESS) false else true
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * attach되는 Context(Activity)는 OnFragmentInteractionListener를 구현해야 하며,
     * 구현 객체를 mListener에 저장함
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if (context is BaseFragment.OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Called from onViewCreated, so mRootView is already set when subclasses bind data.
     */
    protected abstract fun onBindData()

    /**
     * Receives the same view just stored in mRootView, and runs before the status-bar spacer is
     * adjusted.
     */
    protected abstract fun onBindLayout(rootView: View?)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity 기준으로 analyticsManager 객체를 생성함
        analyticsManager = AnalyticsManager.create(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        /**
         * 되도록이면 mRootView 라는 뷰 리소스 하나만 이용해서 Fragment가 작동되도록 만들 것이기 때문에
         * onSetContentViewAndDataBinding(container) 함수의 리턴 View를 mRootView 변수에 저장함
         */
        mRootView = onSetContentViewAndDataBinding(container)

        onBindLayout(mRootView)

        // The spacer is optional; a layout without ViewIds.status_bar_space is returned unchanged.
        val statusBarView = mRootView?.findViewById<View>(ViewIds.status_bar_space)
        if (statusBarView != null) {
            val layoutParams = statusBarView.layoutParams
            // LinearLayout.LayoutParams인 경우 상태바 높이만큼 topMargin 설정, 그 외에는 top padding 설정
            if (layoutParams is LinearLayout.LayoutParams) {
                // With LinearLayout params the padding is zeroed and the status-bar height goes
                // into topMargin instead, so the offset is applied once rather than twice.
                statusBarView.setPadding(0, 0, 0, 0)
                layoutParams.topMargin = StatusBarUtils.getHeight(requireContext())
            } else {
                statusBarView.setPadding(0, StatusBarUtils.getHeight(requireContext()), 0, 0)
            }
        }

        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fragment가 detach되면 mListener를 해제한다.
     */
    override fun onDetach() {
        super.onDetach()
        // The listener is released, then any visible progress dialog is dismissed so it does not
        // stay on screen after detachment.
        mListener = null
        hideProgressLoading()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * setContentView 함수 또는 setContentView 함수를 응용한 다른 응용 변수에 Root XML View Resource를 전달인자를 주지 않고,
     * 데이터 바인딩 객체를 결정하는 함수 부분을 의미함
     */
    protected abstract fun onSetContentViewAndDataBinding(viewGroup: ViewGroup?): View

    /**
     * onCreateView() 함수에서 만들어진 View가 mRootView 변수에 저장된 상태에서 onBindData() 함수를 호출함.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindData()
    }

    fun parseColor(baseDatabindingFragment :  BaseDatabindingFragment, color : String) : Int {
        return Color.parseColor(color)
    }

    fun showIntermediateProgressDialog() {

        // Any earlier dialog is dismissed first, so only one intermediate dialog exists at a time.
        if (intermediateDialogProgress != null) {
            intermediateDialogProgress?.dismiss()
            intermediateDialogProgress = null
        }

        // Without an attached activity the dialog stays null, and every following safe call does
        // nothing.
        intermediateDialogProgress = activity?.let { Dialog(it) }
        intermediateDialogProgress?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        intermediateDialogProgress?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        intermediateDialogProgress?.setContentView(LayoutRes.progress_dialog)
        // Not cancelable, so only hideProgressLoading or a later show call closes it.
        intermediateDialogProgress?.setCancelable(false)
        intermediateDialogProgress?.show()
    }


    fun showNetworkErrorDialog() {
        // DialogHelper.configure is applied to the builder before the title and the OK action that
        // finishes the host are set.
        val builder = DialogHelper.configure(MaterialDialog.Builder(requireActivity()))
            .title(StringRes.network_error)
            .onPositive { materialDialog, dialogAction -> finishHostActivity(this@BaseDatabindingFragment, materialDialog, dialogAction) }
            .positiveText(StringRes.ok)

        builder.show()
    }


    fun showProgressDialog(message: Int = 0, isCancelable: Boolean = false, cancelListener: DialogInterface.OnCancelListener? = null) {

        // Does nothing unless the fragment is added; an existing progress dialog is dismissed and
        // replaced.
        if (isAdded) {

            if (materialDialogProgress != null) {
                materialDialogProgress!!.dismiss()
                materialDialogProgress = null
            }

            try {
                val context: Context? = context

                if (context != null) {
                    // A non-zero message gives an indeterminate progress dialog with that text.
                    // Zero gives the progress_dialog layout as a custom view, with autoDismiss
                    // following isCancelable.
                    if (message != 0) {
                        materialDialogProgress = DialogHelper.configure(MaterialDialog.Builder(context))
                            .content(message)
                            .progress(true, 0)
                            .cancelable(isCancelable)
                            .build()
                    } else {
                        val layoutInflater = activity?.layoutInflater
                        @SuppressLint("InflateParams")
                        val view = layoutInflater?.inflate(LayoutRes.progress_dialog, null)
                        materialDialogProgress = MaterialDialog.Builder(context)
                            .customView(view!!, false)
                            .autoDismiss(isCancelable)
                            .cancelable(isCancelable)
                            .build()
                    }
                    // The listener only fires if the dialog was built cancelable.
                    if (cancelListener != null) {
                        materialDialogProgress?.setOnCancelListener(cancelListener)
                    }
                    materialDialogProgress?.show()
                }
            } catch (e: Exception) {

            }

        }
    }

    fun showToast(toastMassage: String) {
        // Toasts appear only when the host is a DatabindingBaseActivity; any other host gets no
        // toast, and a detached fragment makes requireActivity throw.
        val databindingBaseActivity = requireActivity() as? DatabindingBaseActivity
        databindingBaseActivity?.showToast(toastMassage)
    }

    fun showToast(toastResId: Int) {
        val databindingBaseActivity = requireActivity() as? DatabindingBaseActivity
        databindingBaseActivity?.showToast(toastResId)
    }

    /**
     * DatabindingBaseActivity의 showToast() 함수를 호출한다.
     */
    fun showToastResId(toastResId: Int) {

        val databindingBaseActivity = requireActivity() as? DatabindingBaseActivity
        databindingBaseActivity?.showToast(toastResId)
    }

    /**
     * Bundle 값과 함께 Analytics 이벤트를 로깅한다.
     */
    fun trackingAction(eventName: String, bundle: Bundle? = null) {
        // A new builder is made from the stored analyticsManager on every call; that field is only
        // assigned in onCreate.
        AnalyticsManager.Builder(analyticsManager).build().withParams(eventName, bundle).logEvent()
    }

    /**
     * 화면 이름을 Analytics에 로깅한다.
     */
    fun trackingScreen(screenName: String) {
        // Logs the screen name through the same builder path as trackingAction.
        AnalyticsManager.Builder(analyticsManager).build().screenName(screenName).logScreens()
    }

}
