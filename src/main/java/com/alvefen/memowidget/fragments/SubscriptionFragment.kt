package com.alvefen.memowidget.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.R
import com.alvefen.memowidget.core.config.SubscriptionConfig
import com.alvefen.memowidget.core.data.PurchaseData
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.StoreTransaction
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.AppPreferencesHolder
import unnamed.RevenueCatManager
import unnamed.getCurrencyCode
import unnamed.getPriceAmountMicros
import unnamed.getProductName
import unnamed.DebugLog
import unnamed.RemoteConfigHelper
import unnamed.SubscriptionBinding
import unnamed.SubscriptionIds
import unnamed.SubscriptionViewModel
import unnamed.SupportMailUtil
import unnamed.ViewUtils
import unnamed.observe

@AndroidEntryPoint
class SubscriptionFragment : Hilt_SubscriptionFragment() {

    companion object {
        fun newInstance(bundle: Bundle?): SubscriptionFragment {
            return SubscriptionFragment().apply {
                // A null bundle leaves arguments unset, so fromSource stays null.
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }

    private lateinit var binding: SubscriptionBinding

    private val viewModel: SubscriptionViewModel by viewModels()

    private var subscriptionConfig: SubscriptionConfig? = null
    private var selectedProductId: String? = null
    private var logoTapCount: Int = 0
    private val maxPasscodeAttempts: Int = 15
    private var purchaseStarted: Boolean = false
    private var fromSource: String? = null
    private var isPremium: Boolean = false
    private var firstLaunch: Boolean = true
    private var restoreInProgress: Boolean = false
    private var pendingPurchaseDialog: Boolean = false
    private var lastClickTime: Long = 0L

    @Inject
    lateinit var prefHelper: AppPreferencesHolder

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    override fun onSetContentViewAndDataBinding(container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<SubscriptionBinding>(
            layoutInflater,
            R.layout.ui4_fragment_subscription,
            container,
            false
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onBindLayout(view: View?) {
        trackingScreen("premium")
    }

    override fun onBindData() {
        DebugLog.log("sub----life-", "onBindData")

        arguments?.let {
            fromSource = it.getString("from")
        }

        // Must be set before loadPurchaseData, because the purchase callbacks read firstLaunch. It
        // is true only when the view model holds no purchase data, and becomes false once the user
        // starts a purchase or restore.
        firstLaunch = (viewModel.purchaseData == null)
        observeViewModel()
        setupPlanViews()

        loadPurchaseData()
        updatePremiumView(false)
    }

    private fun initSubscriptionState() {
        // Passing null clears the saved subscription, and the sync state is refreshed so it no
        // longer treats the user as premium.
        AppPreferencesHolder.saveSubscriptionData(requireActivity(), null)
        (activity?.application as? MemoWidgetApplication)?.syncController?.refreshSyncState()

        // Plans are queried again only if the list is empty, so existing plan views are not
        // rebuilt.
        if (binding.plansList.childCount == 0) {
            viewModel.repository.fetchSubscriptionDetails { onInitialPlansLoaded(it) }
        }
        updatePremiumView(false)
    }

    private fun loadPurchaseData() {
        viewModel.purchaseData?.let { bindPurchaseItem(it) }

        if (binding.plansList.childCount == 0) {
            viewModel.repository.fetchSubscriptionDetails { onPlansLoaded(it) }
        }

        viewModel.repository.fetchPurchaseState { handlePurchaseUpdate(it, null) }
    }

    private fun observeViewModel() {
        observe(viewModel.getResultEvent()) { onUnitEvent(it) }
        observe(viewModel.menuEvents) { handleMenuEvent(it) }
    }

    private fun setupPlanViews() {
        subscriptionConfig = remoteConfigHelper.getSubscriptionConfig()

        val titles =
            intArrayOf(
                R.string.txt_sub_title1,
                R.string.txt_sub_title2,
                R.string.txt_sub_title3,
                R.string.txt_sub_title4,
                R.string.txt_sub_title5
            )
        val summaries =
            intArrayOf(
                R.string.txt_sub_summary1,
                R.string.txt_sub_summary2,
                R.string.txt_sub_summary3,
                R.string.txt_sub_summary4,
                R.string.txt_sub_summary5
            )
        val icons =
            intArrayOf(
                R.drawable.ic_check_presentation,
                R.drawable.ic_check_contents_library,
                R.drawable.ic_check_custom,
                R.drawable.ic_check_account_backup,
                R.drawable.ic_check_noads
            )

        binding.featuresList.removeAllViews()
        // titles, summaries and icons are matched by index and must keep the same length.
        repeat(titles.size) { index ->
            val view = layoutInflater.inflate(R.layout.ui4_include_item_subscription_benefit, null)
            view.findViewById<TextView>(R.id.title_textview).setText(titles[index])
            view.findViewById<TextView>(R.id.desc_textview).setText(summaries[index])
            view.findViewById<ImageView>(R.id.icon_imageview).setImageResource(icons[index])
            binding.featuresList.addView(view)
        }
    }

    private fun onUnitEvent(event: ApiResult) {
    }

    private fun handleMenuEvent(key: String?) {
        when (key) {
            "purchase" -> startPurchase()

            "restore" -> {
                // When already premium, this action opens a support email instead of restoring.
                if (isPremium) {
                    SupportMailUtil.instance.launchSupportEmail(requireContext())
                } else {
                    // These flags make the restore result count as a user action: the result is
                    // saved (firstLaunch), the success dialog shows (pendingPurchaseDialog), and
                    // the no-history toast can appear (restoreInProgress).
                    pendingPurchaseDialog = true
                    firstLaunch = false
                    Toast.makeText(activity, R.string.err_failed_purchase, Toast.LENGTH_LONG).show()
                    restoreInProgress = true
                    viewModel.repository.restorePurchases { result ->
                        handlePurchaseUpdate(result, null)
                    }
                }
            }

            "terms" -> remoteConfigHelper.get()?.let {
                SupportMailUtil.openCustomTab(
                    requireContext(),
                    it.serviceTermsLink.getString(),
                )
            }

            "privacy" -> remoteConfigHelper.get()?.let {
                SupportMailUtil.openCustomTab(
                    requireContext(),
                    it.servicePrivacyLink.getString(),
                )
            }

            "qna" -> remoteConfigHelper.get()?.let {
                SupportMailUtil.openCustomTab(
                    requireContext(),
                    it.subscriptionFaqLink.getString(),
                )
            }

            "moveSub" -> {
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        // The package limits the intent to the Play Store app. NO_HISTORY keeps
                        // the Play Store screen out of the back stack.
                        `package` = "com.android.vending"
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                requireActivity().startActivity(intent)
            }

            "close" -> requireActivity().finish()

            "logo" -> {
                logoTapCount++
                if (logoTapCount > maxPasscodeAttempts) {
                    MaterialDialog.Builder(requireActivity())
                        .cancelable(false)
                        .input("input passcode", "") { _, _ -> }
                        .onPositive { cv, sq ->
                            val editText = cv.inputEditText
                            val inputText =
                                editText?.text.toString().trim()
                                    .toString()

                            // Input matching a stored preference key is accepted first. Only
                            // otherwise is the fixed code checked, which flips test mode.
                            if (prefHelper.hasPrefsKey(requireContext(), inputText)) {
                                cv.dismiss()
                                Toast.makeText(
                                    requireContext(),
                                    "Developer Mode = true",
                                    Toast.LENGTH_LONG,
                                )
                                    .show()

                            } else if ("tdbadtest".contentEquals(inputText)) {
                                val isTestMode = AppPreferencesHolder.isTestMode(requireContext())
                                cv.dismiss()
                                // The toast reports the new state, which is the opposite of the
                                // value read before the toggle.
                                if (isTestMode) {
                                    Toast.makeText(
                                        requireContext(),
                                        "Disabled AdTest Mode",
                                        Toast.LENGTH_LONG,
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        "Enabled AdTest Mode",
                                        Toast.LENGTH_LONG,
                                    )
                                        .show()
                                }
                                AppPreferencesHolder.setTestMode(requireContext(), !isTestMode)
                            } else {
                                Toast.makeText(requireContext(), "Error!!", Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                        .show()
                }
            }
        }
    }

    private fun startPurchase() {
        // The purchase state is fetched first so that an existing subscription can be passed as
        // the one to replace.
        val billingRepository = viewModel.repository
        billingRepository.fetchPurchaseState {
            onPurchaseResult(
                billingRepository,
                it,
            )
        }
    }

    private fun handlePurchaseUpdate(
        purchaseResult: RevenueCatManager.PurchaseState?,
        tx: StoreTransaction?,
    ) {
        hideProgress()
        if (!isAdded) return

        // A purchase from the finished transaction wins over the one from the fresh fetch. If a
        // purchase exists, the method always returns here, so the remove-ads handling and the
        // state reset below run only when there is no purchase.
        var purchase = viewModel.repository.toPurchase(tx) ?: purchaseResult?.subscriptionPurchase

        if (purchase != null) {
            restoreInProgress = false
            // While firstLaunch is set, a purchase found by the first automatic fetch is not saved
            // and shows no dialog or tracking.
            if (!firstLaunch) {
                AppPreferencesHolder.saveSubscriptionData(requireContext(), purchase)
                viewModel.purchaseData?.let { bindPurchaseItem(it) }
                trackPurchase(purchase, purchaseStarted)
            }
            return
        }

        // With no purchase but a result, the saved subscription is cleared and the screen falls
        // back to the plan picker.
        if (purchaseResult == null) {
            return
        }

        if (purchaseResult.isRemoveAdsOwned) {
            // During a restore that finds only the remove-ads item, the user is told there is no
            // subscription history. The remove-ads flag is still set.
            if (restoreInProgress) {
                showToast(R.string.txt_no_purchase_history)
            }
            if (!AppPreferencesHolder.isRemoveAds(requireContext())) {
                AppPreferencesHolder.setRemoveAds(requireContext(), true)
            }
        }

        restoreInProgress = false
        initSubscriptionState()
    }

    // After a completed transaction the purchase state is fetched again before updating the UI.
    private fun onTransactionResult(
        billingRepository: RevenueCatManager,
        data: StoreTransaction,
        info: CustomerInfo,
    ) {
        billingRepository.fetchPurchaseState { purchaseResult ->
            handlePurchaseUpdate(purchaseResult, data)
        }
    }

    private fun onPurchaseResult(
        billingRepository: RevenueCatManager,
        purchaseResult: RevenueCatManager.PurchaseState?,
    ) {
        if (purchaseResult == null) return
        if (!isAdded) return

        purchaseResult.subscriptionPurchase?.let {
            AppPreferencesHolder.saveSubscriptionData(requireContext(), it)
        }

        firstLaunch = false
        purchaseStarted = true
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - lastClickTime

        lastClickTime = currentTime
        // Taps less than 500 ms after the previous one start no purchase flow. lastClickTime is
        // updated even for ignored taps, so a steady stream of fast taps keeps being dropped.
        // uptimeMillis is used so changing the wall clock cannot affect the gap.
        if (elapsedTime > 500) {
            var oldSku: String? = null
            // An existing Play subscription is passed as oldSku so the new plan replaces it. Only
            // its first product counts, and only if it is in allowedSkus; otherwise oldSku stays
            // null and a plain purchase starts.
            purchaseResult.subscriptionPurchase?.let { purchase ->
                val sku = if (purchaseResult.isPlaySubscription) purchase.products else null
                if (!sku.isNullOrEmpty()) {
                    val candidate = sku.firstOrNull()
                    if (candidate != null && SubscriptionIds.skus.contains(candidate)) {
                        oldSku = candidate
                    }
                }
            }

            billingRepository.purchase(
                requireActivity(),
                selectedProductId.orEmpty(),
                ProductType.SUBS,
                oldSku,
                { txResult, info -> onTransactionResult(billingRepository, txResult, info) },
                { onPurchaseCancelled() },
            )
        }
    }

    private fun onPurchaseCancelled() {
    }

    private fun onPlansLoaded(details: List<ProductDetails>?) {
        if (!isAdded) return

        if (details.isNullOrEmpty()) {
            showToast(R.string.txt_failed_purchase)
        }

        showProductDetails(details)
    }

    private fun onInitialPlansLoaded(details: List<ProductDetails>?) {
        if (!isAdded) return

        if (details.isNullOrEmpty()) {
            showToast(R.string.txt_failed_purchase)
        }

        // Checked again because another plan load may have filled the list while this query ran.
        if (binding.plansList.childCount == 0) {
            showProductDetails(details)
        }
    }

    private fun scrollToTop(cv: MaterialDialog, sq: DialogAction) {
        cv.dismiss()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    fun trackPurchase(
        purchase: Purchase,
        isPurchase: Boolean,
    ) {
        val dialogTextResId = if (isPurchase) R.string.txt_success_purchase else R.string.txt_success_restore

        // The dialog shows for a new purchase, or for a restore the user asked for. The flag is
        // then cleared so later purchase updates do not show it again.
        if (isPurchase || pendingPurchaseDialog) {
            MaterialDialog.Builder(requireActivity())
                .content(dialogTextResId)
                .positiveText(R.string.yes)
                .onPositive { cv, sq -> scrollToTop(cv, sq) }
                .show()

            pendingPurchaseDialog = false
        }

        if (getActivity()?.application is MemoWidgetApplication) {
            (getActivity()?.application as MemoWidgetApplication).syncController
                ?.refreshSyncState(true)
        }

        if (isPurchase) {
            val bundle = Bundle()
            bundle.putString("name", purchase.products.firstOrNull() ?: "")
            // Without a "from" argument, the purchase is tracked with type "organic".
            if (!TextUtils.isEmpty(fromSource)) {
                bundle.putString("type", fromSource)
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

    private fun showProductDetails(details: List<ProductDetails>?) {
        if (!isAdded) return
        // Posting runs populatePlans on the main thread even when the billing callback arrives on
        // another thread.
        binding.root.post { populatePlans(details) }
    }

    private fun populatePlans(details: List<ProductDetails>?) {
        try {
            binding.plansList.removeAllViews()
            // Plans are listed from cheapest to most expensive by price in micros.
            details
                ?.sortedBy { getPriceAmountMicros(it) }
                ?.forEach { product ->
                    val planView =
                        layoutInflater.inflate(R.layout.ui4_inlcude_item_subscription_plan, null)
                    val title = planView.findViewById<TextView>(R.id.tv_price)
                    val discount = planView.findViewById<TextView>(R.id.txt_discount)
                    val priceText = planView.findViewById<TextView>(R.id.tv_title)
                    val unitPrice = planView.findViewById<TextView>(R.id.txt_unit_price)

                    val price = getPriceAmountMicros(product)

                    // The monthly plan is selected by default, so a purchase has a product even
                    // before any plan is tapped.
                    if (product.productId.contentEquals("memowidget_premium_1month_general")) {
                        ViewUtils.setVisible(unitPrice, false)
                        selectPlan(planView, product)
                    } else if (product.productId.contentEquals("memowidget_premium_1year_general")) {
                        ViewUtils.setVisible(unitPrice, true)
                        // Play prices are in micros, so dividing by 12 * 1,000,000 gives a
                        // whole-unit monthly price. Example: 120,000,000,000 micros (120,000 KRW)
                        // / 12,000,000 = 10,000, shown as "10,000" plus the per-month suffix.
                        val monthlyPrice: Long =
                            price /
                                12000000 // (12 * 1000000);
                        // KRW is shown without decimals. Other currencies always show two
                        // decimals, but monthlyPrice is a Long, so they read ".00".
                        if (getCurrencyCode(product) == "KRW") {
                            unitPrice.text =
                                DecimalFormat("#,###").format(monthlyPrice) +
                                    requireActivity().resources.getString(R.string.sub_per_month)
                        } else {
                            unitPrice.text =
                                DecimalFormat("#,###.00").format(monthlyPrice) +
                                    requireActivity().resources.getString(R.string.sub_per_month)
                        }
                    } else if (product.productId.contentEquals("memowidget_premium_6month_general")) {
                        ViewUtils.setVisible(unitPrice, true)
                        // Same as the yearly plan, over 6 months. Example: 60,000,000,000 micros /
                        // 6,000,000 = 10,000.
                        val monthlyPrice: Long =
                            price /
                                6000000 // (6 * 1000000);
                        if (getCurrencyCode(product) == "KRW") {
                            unitPrice.text =
                                DecimalFormat("#,###").format(monthlyPrice) +
                                    requireActivity().resources.getString(R.string.sub_per_month)
                        } else {
                            unitPrice.text =
                                DecimalFormat("#,###.00").format(monthlyPrice) +
                                    requireActivity().resources.getString(R.string.sub_per_month)
                        }
                    } else {
                        ViewUtils.setVisible(unitPrice, false)
                    }

                    // Keeps only the text before the first "(", dropping the parenthesised suffix
                    // Play adds to product titles. For example, "Premium (App)" becomes "Premium
                    // ".
                    title.setText(
                        product.title.substringBefore(
                            "(",
                        ),
                    )
                    priceText.setText(getProductName(product))

                    if (!TextUtils.isEmpty(product.description)) {
                        ViewUtils.setVisibleOrGone(discount, true)
                        discount.text = product.description
                    } else {
                        ViewUtils.setVisibleOrGone(discount, false)
                    }

                    planView.setOnClickListener { onPlanClicked(it, product) }
                    binding.plansList.addView(planView)
                }
        } catch (ex: java.lang.Exception) {
            DebugLog.log("error-", ex.toString())
        }
    }

    private fun onPlanClicked(
        planView: View,
        product: ProductDetails,
    ) {
        // Only one plan can look selected. Tapping a plan selects it and starts the purchase right
        // away.
        for (i in 0 until binding.plansList.childCount) {
            binding.plansList.getChildAt(i).isSelected = false
        }
        selectPlan(planView, product)
        startPurchase()
    }

    private fun selectPlan(
        planView: View,
        product: ProductDetails,
    ) {
        planView.isSelected = true
        selectedProductId = product.productId
    }

    private fun bindPurchaseItem(data: PurchaseData?) {
        // remove_ads is a one-time item, not a subscription, so the subscription details panel is
        // not shown for it.
        if (data?.productId == "remove_ads")
            return

        // Runs on the main thread after a 300 ms delay, inside the fragment's lifecycleScope. The
        // premium layout is switched on before the product details arrive.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(300)
                try {
                    updatePremiumView(true)
                    data?.let {
                        DebugLog.log("sub----", "queryProductDetailsAsync")
                        viewModel.repository.fetchProductDetails(
                            listOf(it.sku),
                            ProductType.SUBS,
                        ) { details -> bindProductDetails(details) }
                    }
                } catch (e: Exception) {
                    DebugLog.log("error-", e.toString())
                }
            }
        }
    }

    private fun bindProductDetails(details: List<ProductDetails>?) {
        if (!isAdded) return
        if (!details.isNullOrEmpty()) {
            val first = details.first()
            binding.levelTextView.text =
                first.title.substringBefore(
                    "(",
                )

            val productName = getProductName(first)

            binding.priceTextView.text = productName

            ViewUtils.setVisible(binding.priceLabelTextView, true)
            ViewUtils.setVisible(binding.levelLabelTextView, true)

            binding.levelTextView.requestLayout()
            binding.priceTextView.requestLayout()
            binding.titleRemoveadsText.requestLayout()
        }
    }

    /**
     * Switches between the active-subscriber layout and the plan picker. isPremium also decides
     * what the "restore" menu action does.
     */
    private fun updatePremiumView(valid: Boolean) {
        isPremium = valid
        if (valid) {
            ViewUtils.setVisible(binding.plansList, false)
            ViewUtils.setVisible(binding.subFooterView, false)
            ViewUtils.setVisible(binding.activeSubNoticeTextView, true)
            ViewUtils.setVisible(binding.cancelSubTextview, false)
            ViewUtils.setVisible(binding.activeSubTitleTextView, true)
            ViewUtils.setVisible(binding.subscribeButton, true)
            ViewUtils.setVisible(binding.premiumInfo, false)
            ViewUtils.setVisible(binding.immediatelyPremium, false)
            ViewUtils.setVisible(binding.immediatelyPremiumTitle, false)
            binding.privacyPolicy.text = getString(R.string.txt_restore_subscription)
            binding.iconImageview.setImageResource(R.drawable.ic_baseline_sync)
        } else {
            ViewUtils.setVisible(binding.plansList, true)
            ViewUtils.setVisible(binding.subFooterView, true)
            ViewUtils.setVisible(binding.activeSubNoticeTextView, false)
            ViewUtils.setVisible(binding.cancelSubTextview, true)
            ViewUtils.setVisible(binding.activeSubTitleTextView, false)
            ViewUtils.setVisible(binding.subscribeButton, false)
            ViewUtils.setVisible(binding.premiumInfo, true)
            ViewUtils.setVisible(binding.immediatelyPremium, true)
            ViewUtils.setVisible(binding.immediatelyPremiumTitle, true)
            binding.privacyPolicy.text = getString(R.string.str_privacy_terms)
            binding.iconImageview.setImageResource(R.drawable.ic_sos)
        }
    }

    fun unbindBinding() {
        binding.unbind()
    }

    fun hideProgress() {
        hideProgressLoading()
    }

    override fun onPause() {
        DebugLog.log("sub----life-", "onPause")
        super.onPause()
    }

    override fun onResume() {
        DebugLog.log("sub----life-", "onResume")
        super.onResume()
    }

    override fun onDestroyView() {
        DebugLog.log("sub----life-", "onDestroyView")
        // The binding is released before super, so no views stay referenced after the view is
        // destroyed.
        unbindBinding()
        super.onDestroyView()
    }

    override fun onDestroy() {
        DebugLog.log("sub----life-", "onDestroy")
        super.onDestroy()
    }

    override fun onDetach() {
        DebugLog.log("sub----life-", "onDetach")
        super.onDetach()
    }
}
