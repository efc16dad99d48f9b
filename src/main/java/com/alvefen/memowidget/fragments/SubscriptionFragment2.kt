/*
 * Shows the premium subscription screen. It inflates the data-bound layout, fills in five benefit
 * rows, wires up the link and button taps, and hands billing to the view model, which reports back
 * to this fragment as its listener. When a purchase or restore finishes, the fragment shows a
 * dialog, asks the application's premium refresher to refresh, and logs an analytics event. When
 * purchase data arrives, the screen switches to a purchased state and asks the view model for that
 * SKU's details. The source read from the arguments is carried into the purchase event, and a tap
 * counter guards a hidden developer dialog.
 */
package com.alvefen.memowidget.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubscriptionBinding
import materialdialogs.MaterialDialog
import me.thedaybefore.memowidget.core.data.DefaultLocaleLink
import me.thedaybefore.memowidget.core.data.PurchaseData
import util.Environment
import util.IntentHelper
import config.DevSettings
import config.LocaleConfig
import image.ImageUrlProvider
import billing.SubscriptionListener
import com.alvefen.memowidget.viewmodels.SubscriptionViewModel

/**
 * Uses the generated Hilt base class so the fragment is injected and can get its view model
 * through viewModels(). It also acts as its own billing listener.
 */
@AndroidEntryPoint
class SubscriptionFragment2 : Hilt_SubscriptionFragment2(), View.OnClickListener, SubscriptionListener {
    private val viewModel: SubscriptionViewModel by viewModels()
    private lateinit var binding: SubscriptionBinding

    /**
     * Where the user came from, sent as the type of the purchase event. It starts as organic and
     * is replaced in onBindLayout by the from argument.
     */
    private var source: String = "organic"
    /**
     * Counts taps on the hidden area. The developer dialog opens from the 20th tap on, and
     * dismissing it sets the count back to 15, so taps 16 to 20 open it again.
     */
    private var tapCount = 0

    /**
     * Loads the view model's top image into the header and sets the header height to the screen
     * width times the image ratio, truncated by toInt. For example, a 1080-pixel screen with ratio
     * 0.5 gives 540 pixels. Nothing happens when the image, its path or the path string is null.
     */
    fun loadHeaderImage() {
        val topImage = viewModel.topImage
        topImage?.path?.string?.let {
            Glide.with(this)
                .load(ImageUrlProvider.getInstance().getImageUrl(it))
                .into(binding.headerImage)

            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels

            val imageHeight = screenWidth * topImage.ratio

            binding.headerImage.layoutParams.height = imageHeight.toInt()
        }
    }

    /**
     * A true isSuccess means a new purchase and false means a restore; this choice picks both the
     * dialog message and the event name. Only the first product id is logged, or an empty string
     * when there is none.
     */
    override fun onPurchaseResult(purchase: Purchase, isSuccess: Boolean) {
        MaterialDialog.Builder(requireActivity()).
            content(if (isSuccess) R.string.purchase_complete_message else R.string.restore_complete_message).
            positiveText(R.string.confirm).
            show()

        // The refresh is requested only when the hosting application is MemoWidgetApplication.
        if (activity?.application is MemoWidgetApplication) {
            (activity?.application as MemoWidgetApplication).premiumRefresher?.refresh()
        }

        if (isSuccess) {
            val bundle = Bundle()
            bundle.putString("name", purchase.products.firstOrNull() ?: "")
            // An empty source is logged as organic.
            if (!TextUtils.isEmpty(source)) {
                bundle.putString("type", source)
            } else {
                bundle.putString("type", "organic")
            }
            trackingAction("premium:purchase", bundle)
        } else {
            val bundle = Bundle()
            bundle.putString("name", purchase.products.firstOrNull() ?: "")
            trackingAction("premium:restore", bundle)
        }
    }

    /**
     * Connects the view model to the binding and to this fragment, hides the store button until
     * purchase data arrives, and wires each click. setupBilling runs last, after every listener is
     * registered.
     */
    override fun onBindData() {
        binding.setViewModel(viewModel)
        viewModel.setPurchaseListener(analyticsManager)
        viewModel.setListener(this)

        binding.appStoreButton.visibility = View.GONE

        // Resolved once and captured by the link handlers. When it is null, taps on the FAQ, terms
        // and privacy links do nothing.
        val defaultLocaleLink = LocaleConfig.getInstance(requireContext())?.getDefaultLocaleLink()
        // The FAQ link is hidden only when neither the language nor the region is supported.
        if (!Environment.isFaqSupportedLanguage() && !Environment.isFaqSupportedRegion()) {
            binding.faqLink.visibility = View.GONE
        }

        binding.faqLink.setOnClickListener { openFaqLink(defaultLocaleLink, it) }
        binding.restoreButton.setOnClickListener { restorePurchases(it) }
        binding.termsLink.setOnClickListener { openTermsLink(defaultLocaleLink, it) }
        binding.privacyLink.setOnClickListener { openPrivacyLink(defaultLocaleLink, it) }
        binding.appStoreButton.setOnClickListener { openAppStorePage(it) }
        binding.reloadButton.setOnClickListener { reloadProducts(it) }
        binding.closeButton.setOnClickListener { closeScreen(it) }
        binding.passcodeTapArea.setOnClickListener { showPasscodeDialog(it) }
        viewModel.setupBilling(this)
    }

    /**
     * Builds the benefit rows, logs the premium screen view, and reads the source from the from
     * argument.
     */
    override fun onBindLayout(layout: View?) {
        viewModel.setPurchaseListener(analyticsManager)

        val stringTitleList = arrayOf(
            R.string.benefit_title_1,
            R.string.benefit_title_2,
            R.string.benefit_title_3,
            R.string.benefit_title_4,
            R.string.benefit_title_5
        )

        val stringSummaryList = arrayOf(
            R.string.benefit_summary_1,
            R.string.benefit_summary_2,
            R.string.benefit_summary_3,
            R.string.benefit_summary_4,
            R.string.benefit_summary_5
        )

        // Index i pairs the i-th title with the i-th summary, so both arrays must keep five
        // entries in matching order.
        for (i in 0..4) {
            val subscriptionBenefitsLayout = layoutInflater.inflate(R.layout.item_subscription_benefit, null)
            (subscriptionBenefitsLayout.findViewById<View>(R.id.benefit_title) as TextView).setText(stringTitleList[i])
            (subscriptionBenefitsLayout.findViewById<View>(R.id.benefit_summary) as TextView).setText(stringSummaryList[i])
            binding.benefitsContainer.addView(subscriptionBenefitsLayout)
        }

        trackingScreen("premium")

        // A missing bundle, a missing key or a null value all give organic.
        source = if (arguments != null) {
            arguments!!.getString("from", "organic") ?: "organic"
        } else {
            "organic"
        }
    }

    /**
     * Inflates the data-bound layout and stores the binding that every other method uses. Because
     * binding is lateinit, this must run before them.
     */
    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_subscription, container, false)
        return binding.getRoot()
    }

    override fun onDataUnavailable() {
    }

    /**
     * Returns early when the fragment is detached; otherwise the list is not used here.
     */
    override fun onSkuDetailsLoaded(skuDetailsList: List<SkuDetails>?) {
        if (!isAdded) return
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {
            }
        }
    }

    /**
     * After a 100 ms delay on the main thread, switches to the purchased state. It shows the
     * purchased container and the store button, and hides reload, restore, the purchase options
     * and the info. It also clears earlier purchased rows so repeated calls don't stack them. With
     * non-null data, it queries details for the purchased SKU alone and adds its row through
     * addSkuView.
     */
    override fun onPurchaseDataReceived(purchaseData: PurchaseData?) {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.purchasedItemsContainer.visibility = View.VISIBLE
            binding.appStoreButton.visibility = View.VISIBLE
            binding.reloadButton.visibility = View.GONE
            binding.restoreButton.visibility = View.GONE
            binding.purchaseOptionsContainer.visibility = View.GONE
            binding.purchaseInfoLayout.visibility = View.GONE
            binding.purchasedItemsContainer.removeAllViews()

            binding.titleText.setText(getString(R.string.subscription_purchased_title))
            loadHeaderImage()

            if (purchaseData != null) {
                viewModel.querySkuDetailsAsync(
                    skuType = viewModel.getSkuType(purchaseData.sku),
                    skuList = listOf(purchaseData.sku)
                ) { billingResult, skuDetailsList ->
                    addSkuView(billingResult, skuDetailsList)
                }
            }
        }, 100)
    }

    /**
     * Opens the FAQ link for the default locale when it exists; a null link string is passed on to
     * IntentHelper as is.
     */
    private fun openFaqLink(defaultLocaleLink: DefaultLocaleLink?, view: View) {
        defaultLocaleLink?.let {
            IntentHelper.open(requireContext(), it.subscriptionFaqLink?.string)
        }
    }

    // Hidden developer menu, opened after 20 taps
    private fun showPasscodeDialog(view: View?) {
        // Every tap counts, but the dialog appears only once the count is at least 20.
        tapCount++
        if (tapCount >= 20) {
            // The dialog cannot be cancelled, so it closes only through its buttons or the dismiss
            // calls below. Any dismissal sets the count to 15.
            MaterialDialog.Builder(requireContext())
                .cancelable(false)
                .input("input passcode", "") { _, _ ->
                }
                .onDismiss { tapCount = 15 }
                .onPositive { materialDialog, dialogAction ->
                    val passcode = materialDialog.inputEditText?.text?.toString()?.trim()
                    // The typed text is trimmed before comparing, so surrounding spaces still
                    // match. This passcode flips developer mode and shows the new value in a
                    // toast.
                    if ("tdbdnbc327" == passcode) {
                        // Toggle developer mode
                        materialDialog.dismiss()
                        val isSecretMode = DevSettings.isDeveloperMode(requireContext())
                        DevSettings.setDeveloperMode(
                            requireContext(),
                            !isSecretMode
                        )

                        Toast.makeText(
                            requireContext(),
                            String.format("Developer Mode = %b", !isSecretMode),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if ("tdbadtest" == passcode) {
                        // The flag is read before it is flipped, so the toast reports the new
                        // state: Enabled when it was off, Disabled when it was on.
                        val isAdTestMode = DevSettings.isAdTestMode(requireContext())
                        materialDialog.dismiss()
                        if (isAdTestMode) {
                            Toast.makeText(
                                requireContext(),
                                "Disabled AdTest Mode",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Enabled AdTest Mode",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        DevSettings.setAdTestMode(requireContext(), !isAdTestMode)
                    } else {
                        // Any other input, including empty input, only shows an error toast and
                        // changes no setting.
                        Toast.makeText(
                            requireContext(),
                            "Error!!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                .show()
        }
    }

    /**
     * Restoring is done by reconnecting billing in the view model, after a toast tells the user it
     * has started.
     */
    private fun restorePurchases(view: View?) {
        Toast.makeText(activity, R.string.restoring_purchases, Toast.LENGTH_LONG).show()
        viewModel.reconnectBilling()
    }

    /**
     * Opens the terms link for the default locale and does nothing when no locale link exists.
     */
    private fun openTermsLink(defaultLocaleLink: DefaultLocaleLink?, view: View?) {
        defaultLocaleLink?.let {
            IntentHelper.open(requireContext(), defaultLocaleLink.serviceTermsLink?.string)
        }
    }

    /**
     * Opens the privacy link for the default locale and does nothing when no locale link exists.
     */
    private fun openPrivacyLink(defaultLocaleLink: DefaultLocaleLink?, view: View?) {
        defaultLocaleLink?.let {
            IntentHelper.open(requireContext(), defaultLocaleLink.servicePrivacyLink?.string)
        }
    }

    /**
     * This button is shown only once purchase data has arrived.
     */
    private fun openAppStorePage(view: View?) {
        IntentHelper.openAppStore(requireActivity())
    }

    /**
     * Asks the view model to load the products again; the reload button is hidden in the purchased
     * state.
     */
    private fun reloadProducts(view: View?) {
        viewModel.refreshProducts()
    }

    /**
     * Closes the whole hosting activity, not just this fragment.
     */
    private fun closeScreen(view: View?) {
        requireActivity().finish()
    }

    /**
     * Ignores the result if the fragment is no longer attached. Otherwise, for an OK result with a
     * non-empty list, adds one row for the first SKU only.
     */
    private fun addSkuView(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (!isAdded) {
            return
        }

        if (viewModel.isBillingResultOk(billingResult) && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
            val skuDetails = skuDetailsList.firstOrNull()

            val subView = layoutInflater.inflate(R.layout.item_purchased_sku, null)
            val title = subView.findViewById<View>(R.id.sku_title) as TextView
            val buttonLabel = subView.findViewById<View>(R.id.sku_label) as TextView
            val price = subView.findViewById<View>(R.id.sku_price) as TextView

            // Keeps the title text before the first parenthesis, so Yearly (App) becomes Yearly
            // with a trailing space. A title without a parenthesis is kept whole.
            title.text = skuDetails!!.title.substringBefore("(")
            price.text = skuDetails.price
            // The label always reads as active, since this row is only added for purchased SKUs.
            buttonLabel.setText(R.string.subscription_active)

            binding.purchasedItemsContainer.addView(subView)
        }
    }

    companion object
}
