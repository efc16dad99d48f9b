/*
 * Shows the remove-ads purchase guide and runs its buy, restore and close actions through the
 * RevenueCat-backed manager. On layout it checks the current purchase state, wires the buttons to
 * onClick and fills the restore text with HTML. Every path that confirms ownership ends in
 * showPurchaseSuccess, which stores the remove-ads flag, turns off the lock screen toggle and
 * closes the host activity once the user confirms the dialog.
 */
package com.alvefen.memowidget.purchase

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alvefen.memowidget.core.BaseFragment
import com.revenuecat.purchases.ProductType
import unnamed.AppPreferences
import unnamed.AppPreferencesHolder
import unnamed.RevenueCatManager
import unnamed.DialogHelper
import unnamed.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.ServiceLocator2
import unnamed.StringRes
import unnamed.ViewIds

class PopupRemoveAdsGuideFragment : BaseFragment(), View.OnClickListener {

    private lateinit var messageView: TextView
    private lateinit var revenueCatManager: RevenueCatManager
    /**
     * Read from string resources in onBindLayout; empty until then.
     */
    private var productId: String = ""

    override fun getLayoutId(): Int =
        LayoutRes.fragment_popup_remove_ads_guide

    override fun onBindLayout(rootView: View) {
        productId = getString(StringRes.remove_ads_product_id)
        revenueCatManager = ServiceLocator2.Companion.fromContext(requireContext())
        // A null state fails the ownership test and shows nothing, and a state that owns
        // remove-ads but also has a subscription purchase shows nothing here either.
        revenueCatManager.fetchPurchaseState { state ->
            if (state?.subscriptionPurchase == null && state?.isRemoveAdsOwned == true) {
                showPurchaseSuccess(StringRes.remove_ads_purchase_success)
            }
        }

        val buyBtn = rootView.findViewById<View>(ViewIds.purchase_button)
        val restoreBtn = rootView.findViewById<View>(ViewIds.restore_description)
        val closeBtn = rootView.findViewById<View>(ViewIds.close_button)
        val infoBtn = rootView.findViewById<View>(ViewIds.info_button)

        buyBtn.setOnClickListener(this)
        restoreBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        infoBtn.setOnClickListener(this)

        // The restore_description view is both the message text and the restore button, so tapping
        // the text starts a restore.
        messageView = rootView.findViewById(ViewIds.restore_description)
        messageView.text = Html.fromHtml(buildDescriptionHtml())
    }

    override fun onBindData() {
        // nothing
    }

    /**
     * Clicks from info_button match no branch and are ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            ViewIds.close_button -> requireActivity().finish()
            ViewIds.purchase_button -> purchaseRemoveAds()
            ViewIds.restore_description -> revenueCatManager.restorePurchases { state ->
                if (state == null) return@restorePurchases
                if (state.isRemoveAdsOwned) {
                    showPurchaseSuccess(StringRes.remove_ads_purchase_success)
                } else {
                    showErrorToast()
                }
            }
        }
    }

    fun buildDescriptionHtml(): String {
        val base = getString(StringRes.remove_ads_restore_guide)
        val highlight = "<br><font color='#FF5A5A'>${getString(StringRes.remove_ads_restore_guide_highlight)}</font>"
        val extra = " ${getString(StringRes.remove_ads_restore_guide_suffix)}"
        // The result is the base text, a line break, the highlighted part in a fixed font colour,
        // then a space and the suffix.
        return base + highlight + extra
    }

    private fun purchaseRemoveAds() {
        if (!revenueCatManager.isConfigured) return
        // On success the callback ignores its arguments and re-reads the purchase state, so the
        // dialog appears only when the fetched state reports remove-ads as owned; the failure
        // callback does nothing.
        revenueCatManager.purchase(
            requireActivity(),
            productId,
            ProductType.INAPP,
            null,
            { _, _ ->
                revenueCatManager.fetchPurchaseState { state ->
                    if (state?.isRemoveAdsOwned == true) {
                        showPurchaseSuccess(StringRes.remove_ads_purchase_success)
                    }
                }
            },
            {}
        )
    }

    private fun showPurchaseSuccess(messageResId: Int) {
        // requireContext and requireActivity throw when the fragment is not attached, so a
        // callback that lands after detachment is dropped here.
        if (!isAdded) return
        AppPreferencesHolder.setRemoveAds(requireContext(), true)
        AppPreferences.LockScreenToggle.setEnabled(requireContext(), false)

        DialogHelper.create(MaterialDialog.Builder(requireActivity()))
            .title(StringRes.purchase_dialog_title)
            .content(messageResId)
            .positiveText(StringRes.confirm)
            .onPositive { dialog, _ ->
                dialog.dismiss()
                // The host popup activity closes only after the user confirms.
                requireActivity().finish()
            }
            .show()
    }

    private fun showErrorToast() {
        if (!isAdded) return
        Toast.makeText(activity, StringRes.restore_purchase_failed, Toast.LENGTH_LONG).show()
    }

    companion object {
        fun newInstance(loverPosition: String?, purchasePrice: String?): PopupRemoveAdsGuideFragment {
            val fragment = PopupRemoveAdsGuideFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
