package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alvefen.memowidget.core.firestore.UserLoginData;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.CacheFetchPolicy;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.ProductType;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.SubscriptionInfo;
import com.revenuecat.purchases.models.GoogleStoreProduct;
import com.revenuecat.purchases.models.GoogleStoreProductKt;
import com.revenuecat.purchases.models.GoogleSubscriptionOption;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreReplacementMode;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.revenuecat.purchases.models.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Wraps the RevenueCat Purchases SDK and merges its customer info with the Google Play purchases
 * delivered by taskQueue into a single PurchaseState. Every public entry point reports its result
 * through a callback, and a null result means the data could not be obtained.
 */
public final class RevenueCatManager {

    /**
     * Used to read string resources and the package name, and passed on to the helpers that read
     * device attributes.
     */
    private final Context context;
    /**
     * Supplies the locally logged-in user, and getUserId reduces that to a non-blank id or null.
     */
    private final MemoWidgetPrefs loginStore;
    /**
     * Its enqueue callback receives the list of Play purchases, or null, that withPurchaseState
     * starts from.
     */
    private final DataHelper taskQueue;

    /**
     * Only stores the references; configure must run before the SDK-backed calls can do more than
     * return Play-only or null results.
     */
    public RevenueCatManager(Context context, MemoWidgetPrefs loginStore, DataHelper taskQueue) {
        this.context = context;
        this.loginStore = loginStore;
        this.taskQueue = taskQueue;
    }

    /**
     * Does nothing once the SDK is configured, so calling it more than once is harmless. When it
     * returns without configuring, isConfigured stays false. fetchProducts then yields null and
     * checkPurchaseEntitlements builds states from Play data alone.
     */
    public final void configure() {
        Purchases.Companion companion = Purchases.Companion;
        if (companion.isConfigured()) {
            return;
        }
        String apiKey = context.getString(StringRes.revenuecat_api_key);
        if (StringsKt.isBlank(apiKey)) {
            AppLogger.warn("RevenueCat API 키가 없어 결제 SDK를 설정하지 않습니다.");
            return;
        }
        try {
            // A null id configures the SDK with an anonymous user, and a non-null one configures
            // it with that identified user.
            String userId = getUserId();
            companion.configure(new PurchasesConfiguration.Builder(context, apiKey).appUserID(userId).build());
            // No local user, but the SDK still reports an identified user, so it is logged out to
            // bring it back to anonymous. Attributes are then set in the logout callbacks through
            // ensureAnonymousUser, not on the following lines.
            if (userId == null && !companion.getSharedInstance().isAnonymous()) {
                ListenerConversionsKt.logOutWith(companion.getSharedInstance(),
                        error -> onLogOutFailed(this, error),
                        customerInfo -> onLogOutCustomerInfo(this, customerInfo));
                return;
            }
            Purchases sharedInstance = companion.getSharedInstance();
            // The identity is consistent at this point, so the customer attributes are written for
            // the current SDK user straight away.
            setCustomerAttributes(sharedInstance.getAppUserID(), sharedInstance.isAnonymous());
        } catch (Exception e) {
            DiagnosticLog.record(e);
        }
    }

    /**
     * A blank id answers null at once without touching the queue. Otherwise the SDK login supplies
     * the customer info merged into the state.
     */
    public final void logIn(final String userId, final Function1<? super PurchaseState, Unit> callback) {
        if (StringsKt.isBlank(userId)) {
            callback.invoke(null);
        } else {
            withPurchaseState(onLoginCompleted -> requestLogIn(userId, this, onLoginCompleted), callback);
        }
    }

    public final void logOut(Function1<? super PurchaseState, Unit> callback) {
        // An anonymous SDK user has nothing to log out of, so this only refreshes the anonymous
        // attributes and reports the current state. When the SDK is unconfigured, the else branch
        // runs, but checkPurchaseEntitlements never invokes requestLogOut in that case.
        if (isConfigured() && Purchases.Companion.getSharedInstance().isAnonymous()) {
            ensureAnonymousUser();
            fetchPurchaseState(callback);
        } else {
            withPurchaseState(onLogoutCompleted -> requestLogOut(this, onLogoutCompleted), callback);
        }
    }

    /**
     * The restore result replaces the customer info used for the merge, and a restore failure
     * falls back to Play-only data.
     */
    public final void restorePurchases(Function1<? super PurchaseState, Unit> callback) {
        withPurchaseState(onFinished -> requestRestorePurchases(this, onFinished), callback);
    }

    /**
     * Loads just the requested product and hands the result to purchaseProduct. onFinished runs
     * for a missing product, a closing activity or a failed or cancelled purchase, and onSuccess
     * runs only for a completed one.
     */
    public final void purchase(final Activity activity, final String productId, final ProductType productType,
            final String oldProductId,
            final Function2<? super StoreTransaction, ? super CustomerInfo, Unit> onSuccess,
            final Function0<Unit> onFinished) {
        fetchProducts(CollectionsKt.listOf(productId), productType,
                products -> purchaseProduct(activity, onFinished, this, oldProductId, onSuccess, productId, products));
    }

    public final void fetchPurchaseState(final Function1<? super PurchaseState, Unit> callback) {
        // The customer info comes from fetchCustomerInfo, which asks for current data rather than
        // a cached copy.
        withPurchaseState(onCustomerInfo -> fetchCustomerInfo(this, onCustomerInfo), callback);
    }

    public final void fetchProductDetails(List<String> productIds, ProductType productType,
            final Function1<? super List<ProductDetails>, Unit> callback) {
        // Yields null when the SDK is unconfigured or the request fails, and otherwise a list
        // deduplicated by product id.
        fetchProducts(productIds, productType, products -> distinctProductDetails(callback, products));
    }

    public final void fetchSubscriptionDetails(Function1<? super List<ProductDetails>, Unit> callback) {
        fetchProductDetails(SubscriptionIds.INSTANCE.getSkus(), ProductType.SUBS, callback);
    }

    /**
     * Only subscription transactions convert, and anything else gives null. A missing signature
     * becomes an empty string. A JSON parse failure is recorded and also gives null.
     */
    public final Purchase toPurchase(StoreTransaction transaction) {
        if (transaction == null || transaction.getType() != ProductType.SUBS) {
            return null;
        }
        try {
            String originalJson = transaction.getOriginalJson().toString();
            String signature = transaction.getSignature();
            if (signature == null) {
                signature = "";
            }
            return new Purchase(originalJson, signature);
        } catch (Exception e) {
            DiagnosticLog.record(e);
            return null;
        }
    }

    public final boolean isConfigured() {
        return Purchases.Companion.isConfigured();
    }

    // Loads the Play purchases first, then lets the given request deliver RevenueCat customer info.
    private final void withPurchaseState(
            final Function1<? super Function1<? super CustomerInfo, Unit>, Unit> customerInfoRequest,
            final Function1<? super PurchaseState, Unit> callback) {
        // Play purchases always come first, and the customer-info request starts only inside
        // checkPurchaseEntitlements, after those purchases have been scanned.
        this.taskQueue.enqueue(purchases -> checkPurchaseEntitlements(callback, this, customerInfoRequest, purchases));
    }

    /**
     * Runs in the background with no caller waiting. Failures are only logged and the returned
     * customer info is ignored.
     */
    private final void syncPurchases() {
        ListenerConversionsKt.syncPurchasesWith(Purchases.Companion.getSharedInstance(),
                error -> onSyncError(this, error),
                RevenueCatManager::onSyncSuccess);
    }

    /**
     * Writes attributes only if the identity they describe is still current. Both the SDK user and
     * the local login must agree with the arguments. For example, a login callback for "u1" that
     * arrives after a local logout finds getUserId null and writes nothing.
     */
    private final void setCustomerAttributes(String userId, boolean isAnonymousUser) {
        try {
            // Values are collected before the identity check, so a failing provider is already
            // absorbed by putAttribute by the time the check runs.
            Map<String, String> attributes = new LinkedHashMap<>();
            putAttribute(attributes, "device_uuid", () -> getDeviceUuid(this));
            putAttribute(attributes, "android_device_id", () -> getAndroidDeviceId(this));
            putAttribute(attributes, "app_version", () -> getAppVersion(this));
            putAttribute(attributes, "android_version", RevenueCatManager::getAndroidVersion);
            putAttribute(attributes, "device_model", () -> getDeviceModel(this));
            // Always present, unlike the provider-based entries, which are dropped when blank or
            // failing.
            attributes.put("login_status", isAnonymousUser ? "anonymous" : "logged_in");
            Purchases sharedInstance = Purchases.Companion.getSharedInstance();
            String localUserId = getUserId();
            if (!Intrinsics.areEqual(sharedInstance.getAppUserID(), userId) || sharedInstance.isAnonymous() != isAnonymousUser) {
                return;
            }
            // An anonymous SDK user is valid only while nobody is logged in locally, and a
            // logged-in one only when the local id matches.
            if (isAnonymousUser) {
                if (localUserId != null) {
                    return;
                }
            } else if (!Intrinsics.areEqual(localUserId, userId)) {
                return;
            }
            sharedInstance.setAttributes(attributes);
        } catch (Exception e) {
            AppLogger.warn("RevenueCat 고객 속성을 설정하지 못했습니다.");
        }
    }

    /**
     * Missing login data and a blank id both become null, so callers need only a null check.
     */
    private final String getUserId() {
        UserLoginData loginData = this.loginStore.getLoginData(this.context);
        String userId = loginData != null ? loginData.getUserId() : null;
        if (userId == null || StringsKt.isBlank(userId)) {
            return null;
        }
        return userId;
    }

    /**
     * Isolates each attribute, so an exception or blank value from one provider skips only that
     * key, not the whole map.
     */
    private static final void putAttribute(Map<String, String> targetMap, String key, Function0<String> valueProvider) {
        try {
            String value = valueProvider.invoke();
            if (!StringsKt.isBlank(value)) {
                targetMap.put(key, value);
            }
        } catch (Exception e) {
            AppLogger.warn("RevenueCat 고객 속성을 읽지 못했습니다: %s", key);
        }
    }

    /**
     * Refreshes attributes only when the SDK user really is anonymous. Any exception, including
     * one from reaching the shared instance, is only logged.
     */
    private final void ensureAnonymousUser() {
        try {
            Purchases sharedInstance = Purchases.Companion.getSharedInstance();
            if (sharedInstance.isAnonymous()) {
                setCustomerAttributes(sharedInstance.getAppUserID(), true);
            }
        } catch (Exception e) {
            AppLogger.warn("RevenueCat 익명 고객 속성을 설정하지 못했습니다.");
        }
    }

    private final void logError(String operation, PurchasesError error) {
        AppLogger.log("RevenueCat " + operation + " 실패: " + error.getCode() + " " + error.getMessage());
    }

    /**
     * Expects a non-empty list, because first throws otherwise, and purchaseProduct guarantees
     * that. It chooses the subscription option whose offer token matches the one getOfferToken
     * picks from the first product's details. If none matches, the product itself is used and the
     * SDK picks its default option.
     */
    private final PurchaseParams buildPurchaseParams(Activity activity, List<? extends StoreProduct> storeProducts,
            String oldProductId) {
        Object found;
        StoreProduct storeProduct = CollectionsKt.first(storeProducts);
        GoogleStoreProduct googleProduct = GoogleStoreProductKt.getGoogleProduct(storeProduct);
        ProductDetails productDetails = googleProduct != null ? googleProduct.getProductDetails() : null;
        String offerToken = productDetails != null ? ConsentHelperKt.getOfferToken(productDetails) : null;
        Iterator it = SequencesKt.toList(SequencesKt.flatMapIterable(CollectionsKt.asSequence(storeProducts),
                RevenueCatManager::getSubscriptionOptions)).iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            SubscriptionOption subscriptionOption = (SubscriptionOption) found;
            GoogleSubscriptionOption googleOption = subscriptionOption instanceof GoogleSubscriptionOption ? (GoogleSubscriptionOption) subscriptionOption : null;
            // When offerToken is null, the first non-Google option, or a Google option without a
            // token, matches.
            if (Intrinsics.areEqual(googleOption != null ? googleOption.getOfferToken() : null, offerToken)) {
                break;
            }
        }
        SubscriptionOption selectedOption = (SubscriptionOption) found;
        PurchaseParams.Builder builder = selectedOption != null
                ? new PurchaseParams.Builder(activity, selectedOption)
                : new PurchaseParams.Builder(activity, storeProduct);
        // A non-empty old product id turns the purchase into a plan change with deferred
        // replacement mode, while null or "" gives a plain purchase.
        if (oldProductId != null && oldProductId.length() != 0) {
            builder.oldProductId(oldProductId).replacementMode(StoreReplacementMode.DEFERRED);
        }
        return builder.build();
    }

    private final void fetchProducts(List<String> productIds, ProductType productType,
            final Function1<? super List<? extends StoreProduct>, Unit> callback) {
        // Answers synchronously with null when unconfigured, and otherwise asynchronously with the
        // product list, or with null after a logged error.
        if (!isConfigured()) {
            callback.invoke(null);
        } else {
            ListenerConversionsCommonKt.getProductsWith(Purchases.Companion.getSharedInstance(), productIds, productType,
                    error -> onProductsError(this, callback, error),
                    products -> onProductsLoaded(callback, products));
        }
    }

    /**
     * Prefers the Google product id. Otherwise it strips everything from the first colon, so
     * "sub:base" becomes "sub", and an id without a colon is returned whole.
     */
    private final String getProductKey(StoreProduct storeProduct) {
        GoogleStoreProduct googleProduct = GoogleStoreProductKt.getGoogleProduct(storeProduct);
        String productId = googleProduct != null ? googleProduct.getProductId() : null;
        return productId == null ? StringsKt.substringBefore(storeProduct.getId(), ":", storeProduct.getId()) : productId;
    }

    /**
     * Immutable value object that compares all three fields. subscriptionPurchase is either a real
     * Play purchase or one synthesized from customer info, and isPlaySubscription is true exactly
     * when it came from the Play list.
     */
    public static final class PurchaseState {
        private final boolean isRemoveAdsOwned;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PurchaseState)) {
                return false;
            }
            PurchaseState purchaseState = (PurchaseState) other;
            return Intrinsics.areEqual(this.subscriptionPurchase, purchaseState.subscriptionPurchase) && this.isPlaySubscription == purchaseState.isPlaySubscription && this.isRemoveAdsOwned == purchaseState.isRemoveAdsOwned;
        }

        @Override
        public final int hashCode() {
            Purchase purchase = this.subscriptionPurchase;
            int purchaseHash = purchase == null ? 0 : purchase.hashCode();
            boolean playSubscription = this.isPlaySubscription;
            // Standard 31-based combination. With no purchase and both flags false,
            // Boolean.hashCode(false) is 1237, so (1237 + 0 * 31) * 31 + 1237 = 39584.
            return Boolean.hashCode(this.isRemoveAdsOwned) + ((Boolean.hashCode(playSubscription) + (purchaseHash * 31)) * 31);
        }

        @Override
        public final String toString() {
            Purchase purchase = this.subscriptionPurchase;
            boolean playSubscription = this.isPlaySubscription;
            boolean removeAdsOwned = this.isRemoveAdsOwned;
            return "PurchaseState(subscriptionPurchase=" + purchase + ", isPlaySubscription=" + playSubscription
                    + ", isRemoveAdsOwned=" + removeAdsOwned + ")";
        }

        private final Purchase subscriptionPurchase;
        private final boolean isPlaySubscription;

        public PurchaseState(Purchase subscriptionPurchase, boolean isPlaySubscription, boolean isRemoveAdsOwned) {
            this.subscriptionPurchase = subscriptionPurchase;
            this.isPlaySubscription = isPlaySubscription;
            this.isRemoveAdsOwned = isRemoveAdsOwned;
        }

        public final boolean isPlaySubscription() {
            return this.isPlaySubscription;
        }

        public final boolean isRemoveAdsOwned() {
            return this.isRemoveAdsOwned;
        }

        public final Purchase getSubscriptionPurchase() {
            return this.subscriptionPurchase;
        }
    }

    /**
     * Premium counts as owned exactly when a purchase can be synthesized from the customer info.
     */
    private final boolean hasPremiumEntitlement(CustomerInfo customerInfo) {
        return buildPurchaseFromCustomerInfo(customerInfo) != null;
    }

    /**
     * Ad removal counts as owned through an active "remove_ads" entitlement, or through any
     * one-time transaction whose product identifier is exactly "remove_ads".
     */
    private final boolean hasRemoveAdsPurchase(CustomerInfo customerInfo) {
        EntitlementInfo entitlementInfo = customerInfo.getEntitlements().get("remove_ads");
        if (entitlementInfo != null && entitlementInfo.isActive()) {
            return true;
        }
        List nonSubscriptionTransactions = customerInfo.getNonSubscriptionTransactions();
        // Shortcut for an empty transaction list, and the loop below would also return false.
        if ((nonSubscriptionTransactions instanceof Collection) && nonSubscriptionTransactions.isEmpty()) {
            return false;
        }
        Iterator it = nonSubscriptionTransactions.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Transaction) it.next()).getProductIdentifier(), "remove_ads")) {
                return true;
            }
        }
        return false;
    }

    // Builds a Play Billing purchase from the active premium entitlement or subscription.
    private final Purchase buildPurchaseFromCustomerInfo(CustomerInfo customerInfo) {
        try {
            // An inactive "premium" entitlement is treated as absent.
            EntitlementInfo entry = customerInfo.getEntitlements().get("premium");
            if (entry != null && !entry.isActive()) {
                entry = null;
            }
            Collection<SubscriptionInfo> subscriptionInfos = customerInfo.getSubscriptionsByProductIdentifier().values();
            ArrayList<SubscriptionInfo> activeSubscriptions = new ArrayList<>();
            for (SubscriptionInfo candidate : subscriptionInfos) {
                if (candidate.isActive()) {
                    activeSubscriptions.add(candidate);
                }
            }
            String entitlementProductIdentifier = entry != null ? entry.getProductIdentifier() : null;
            // Entitlement and subscription identifiers can carry a ":"-suffix, so matching uses
            // only the part before it.
            String entitlementProductId = entitlementProductIdentifier != null
                    ? StringsKt.substringBefore(entitlementProductIdentifier, ":", entitlementProductIdentifier)
                    : null;
            SubscriptionInfo subscriptionInfo = null;
            // First choice is the active subscription behind the entitlement's product.
            for (SubscriptionInfo candidate : activeSubscriptions) {
                String candidateId = candidate.getProductIdentifier();
                if (Intrinsics.areEqual(StringsKt.substringBefore(candidateId, ":", candidateId), entitlementProductId)) {
                    subscriptionInfo = candidate;
                    break;
                }
            }
            // Otherwise the first active subscription whose base id is one of the known
            // subscription SKUs is used.
            if (subscriptionInfo == null) {
                for (SubscriptionInfo candidate : activeSubscriptions) {
                    String candidateId = candidate.getProductIdentifier();
                    if (SubscriptionIds.INSTANCE.getSkus().contains(StringsKt.substringBefore(candidateId, ":", candidateId))) {
                        subscriptionInfo = candidate;
                        break;
                    }
                }
            }
            // Neither an entitlement nor a matching subscription means no premium.
            if (entry == null && subscriptionInfo == null) {
                return null;
            }
            String productIdentifier = entitlementProductId;
            if (productIdentifier == null) {
                String subscriptionProductId = subscriptionInfo.getProductIdentifier();
                productIdentifier = StringsKt.substringBefore(subscriptionProductId, ":", subscriptionProductId);
            }
            // The store transaction id serves as order id when present and non-blank. Otherwise a
            // fixed prefix is joined with the entitlement identifier, or with the product id when
            // there is no entitlement.
            String orderId = null;
            if (subscriptionInfo != null) {
                String storeTransactionId = subscriptionInfo.getStoreTransactionId();
                if (storeTransactionId != null && !StringsKt.isBlank(storeTransactionId)) {
                    orderId = storeTransactionId;
                }
            }
            if (orderId == null) {
                String identifier = entry != null ? entry.getIdentifier() : null;
                if (identifier == null) {
                    identifier = productIdentifier;
                }
                orderId = "revenuecat:" + identifier;
            }
            // Entitlement data wins for both the purchase date and the renewal flag, and the
            // subscription supplies them only without an entitlement.
            Date purchaseDate = entry != null ? entry.getLatestPurchaseDate() : null;
            if (purchaseDate == null) {
                purchaseDate = subscriptionInfo.getPurchaseDate();
            }
            boolean willRenew = entry != null ? entry.getWillRenew() : subscriptionInfo.getWillRenew();
            // Mirrors the field names of Play purchase JSON so that Purchase can parse it. The
            // token and signature are empty, so consumers must not rely on them for synthesized
            // purchases.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            jsonObject.put("packageName", this.context.getPackageName());
            jsonObject.put("productId", productIdentifier);
            jsonObject.put("purchaseTime", purchaseDate.getTime());
            jsonObject.put("purchaseState", 0);
            jsonObject.put("purchaseToken", "");
            jsonObject.put("autoRenewing", willRenew);
            jsonObject.put("acknowledged", true);
            return new Purchase(jsonObject.toString(), "");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the Play purchases from taskQueue, and a null list answers null without any SDK
     * call. It picks the first purchase containing a subscription SKU and notes whether any
     * purchase contains "remove_ads". It then answers from Play data alone when unconfigured, or
     * passes the customer-info request a continuation that merges both sources.
     */
    public static Unit checkPurchaseEntitlements(final Function1 callback, final RevenueCatManager revenueCatManager,
            final Function1 customerInfoRequest, List purchases) {
        Object found = null;
        if (purchases == null) {
            callback.invoke(null);
            return Unit.INSTANCE;
        }
        boolean isCollection = purchases instanceof Collection;
        // An empty list skips both scans, leaving no subscription purchase and removeAdsOwned
        // false.
        if (!isCollection || !purchases.isEmpty()) {
            search:
            for (Object candidate : purchases) {
                for (String productId : ((Purchase) candidate).getProducts()) {
                    if (SubscriptionIds.INSTANCE.getSkus().contains(productId)) {
                        found = candidate;
                        break search;
                    }
                }
            }
        }
        final Purchase purchase = (Purchase) found;
        boolean removeAdsOwned = false;
        if (!(isCollection && purchases.isEmpty())) {
            Iterator it = purchases.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((Purchase) it.next()).getProducts().contains("remove_ads")) {
                    removeAdsOwned = true;
                    break;
                }
            }
        }
        if (!revenueCatManager.isConfigured()) {
            callback.invoke(new PurchaseState(purchase, purchase != null, removeAdsOwned));
        } else {
            // Copied into a final local so the lambda can capture it.
            final boolean playRemoveAdsOwned = removeAdsOwned;
            customerInfoRequest.invoke((Function1<CustomerInfo, Unit>) customerInfo ->
                    onPurchaseStateInfo(callback, purchase, revenueCatManager, playRemoveAdsOwned, customerInfo));
        }
        return Unit.INSTANCE;
    }

    /**
     * A null product list gives a null answer. Products without Google details are dropped, and
     * duplicates by product id keep only the first, so details [A, A, B] become [A, B].
     */
    public static Unit distinctProductDetails(Function1 callback, List storeProducts) {
        ArrayList<ProductDetails> distinctDetails = null;
        if (storeProducts != null) {
            ArrayList<ProductDetails> allDetails = new ArrayList<>();
            for (Object item : storeProducts) {
                GoogleStoreProduct googleProduct = GoogleStoreProductKt.getGoogleProduct((StoreProduct) item);
                ProductDetails productDetails = googleProduct != null ? googleProduct.getProductDetails() : null;
                if (productDetails != null) {
                    allDetails.add(productDetails);
                }
            }
            HashSet<String> seenProductIds = new HashSet<>();
            distinctDetails = new ArrayList<>();
            for (ProductDetails productDetails : allDetails) {
                if (seenProductIds.add(productDetails.getProductId())) {
                    distinctDetails.add(productDetails);
                }
            }
        }
        callback.invoke(distinctDetails);
        return Unit.INSTANCE;
    }

    /**
     * Attributes are written first, and the identity guard in setCustomerAttributes still applies.
     * If the logged-in customer already has premium, that info is delivered. Otherwise purchases
     * are restored so store purchases can attach to this user, and the restore result or null is
     * delivered instead.
     */
    private static Unit onLogInResult(final RevenueCatManager revenueCatManager, final String userId,
            final Function1 callback, CustomerInfo info, boolean created) {
        revenueCatManager.setCustomerAttributes(userId, false);
        if (revenueCatManager.hasPremiumEntitlement(info)) {
            callback.invoke(info);
        } else {
            ListenerConversionsCommonKt.restorePurchasesWith(Purchases.Companion.getSharedInstance(),
                    error -> onRestoreError(revenueCatManager, callback, error),
                    customerInfo -> onRestoreResult(callback, customerInfo));
        }
        return Unit.INSTANCE;
    }

    /**
     * Used only by configure's logout, which has no caller to notify.
     */
    public static Unit onLogOutCustomerInfo(RevenueCatManager revenueCatManager, CustomerInfo it) {
        revenueCatManager.ensureAnonymousUser();
        return Unit.INSTANCE;
    }

    public static Unit onProductsLoaded(Function1 callback, List products) {
        callback.invoke(products);
        return Unit.INSTANCE;
    }

    /**
     * The sync result is not needed, because the next state fetch reads fresh customer info
     * anyway.
     */
    public static Unit onSyncSuccess(CustomerInfo it) {
        return Unit.INSTANCE;
    }

    public static SubscriptionOptions getSubscriptionOptions(StoreProduct storeProduct) {
        return storeProduct.getSubscriptionOptions();
    }

    private static Unit onRestoreCustomerInfo(Function1 callback, CustomerInfo customerInfo) {
        callback.invoke(customerInfo);
        return Unit.INSTANCE;
    }

    /**
     * A null customer info makes onPurchaseStateInfo fall back to the Play-only state.
     */
    private static Unit onRestoreFailed(RevenueCatManager revenueCatManager, Function1 callback, PurchasesError error) {
        revenueCatManager.logError("restorePurchases", error);
        callback.invoke(null);
        return Unit.INSTANCE;
    }

    /**
     * Even after a failed logout, anonymous attributes are refreshed if the SDK is nevertheless
     * anonymous.
     */
    public static Unit onLogOutFailed(RevenueCatManager revenueCatManager, PurchasesError error) {
        revenueCatManager.logError("logOut", error);
        revenueCatManager.ensureAnonymousUser();
        return Unit.INSTANCE;
    }

    /**
     * Behaves like onRestoreFailed, but for the restore started after a login without premium.
     */
    private static Unit onRestoreError(RevenueCatManager revenueCatManager, Function1 callback, PurchasesError error) {
        revenueCatManager.logError("restorePurchases", error);
        callback.invoke(null);
        return Unit.INSTANCE;
    }

    public static Unit requestLogIn(final String userId, final RevenueCatManager revenueCatManager,
            final Function1 onLoginCompleted) {
        ListenerConversionsKt.logInWith(Purchases.Companion.getSharedInstance(), userId,
                error -> onLogInError(revenueCatManager, onLoginCompleted, error),
                (customerInfo, created) -> onLogInResult(revenueCatManager, userId, onLoginCompleted, customerInfo, created));
        return Unit.INSTANCE;
    }

    /**
     * Anonymous attributes are set before the caller hears about the logout.
     */
    private static Unit onLogOutResult(RevenueCatManager revenueCatManager, Function1 callback, CustomerInfo it) {
        revenueCatManager.ensureAnonymousUser();
        callback.invoke(it);
        return Unit.INSTANCE;
    }

    public static Unit onSyncError(RevenueCatManager revenueCatManager, PurchasesError error) {
        revenueCatManager.logError("syncPurchases", error);
        return Unit.INSTANCE;
    }

    public static String getAndroidDeviceId(RevenueCatManager revenueCatManager) {
        return AppVersionProvider.getAndroidDeviceId(revenueCatManager.context);
    }

    /**
     * A user cancellation is not logged as an error, and onFinished runs either way.
     */
    private static Unit onPurchaseResult(final RevenueCatManager revenueCatManager, final Function0 onFinished,
            PurchasesError error, boolean userCancelled) {
        if (!userCancelled) {
            revenueCatManager.logError("purchase", error);
        }
        onFinished.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Keeps only products whose key equals the requested id, since the fetch can return other
     * entries. A null list from an unconfigured SDK or a failed fetch counts as empty. A finishing
     * or destroyed activity is not used to launch the billing flow.
     */
    public static Unit purchaseProduct(final Activity activity, final Function0 onFinished,
            final RevenueCatManager revenueCatManager, final String oldProductId, final Function2 onSuccess,
            final String productId, List foundPurchaseProducts) {
        List list;
        if (foundPurchaseProducts != null) {
            Iterable iterable = (Iterable) foundPurchaseProducts;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (Intrinsics.areEqual(revenueCatManager.getProductKey((StoreProduct) obj), productId)) {
                    arrayList.add(obj);
                }
            }
            list = arrayList;
        } else {
            list = null;
        }
        List products = list == null ? CollectionsKt.emptyList() : list;
        if (products.isEmpty() || activity.isFinishing() || activity.isDestroyed()) {
            onFinished.invoke();
        } else {
            PurchaseParams purchaseParams = revenueCatManager.buildPurchaseParams(activity, products, oldProductId);
            ListenerConversionsCommonKt.purchaseWith(Purchases.Companion.getSharedInstance(), purchaseParams,
                    (error, userCancelled) -> onPurchaseResult(revenueCatManager, onFinished, error, userCancelled),
                    onSuccess);
        }
        return Unit.INSTANCE;
    }

    public static String getDeviceUuid(RevenueCatManager revenueCatManager) {
        return AppVersionProvider.getDeviceUuid(revenueCatManager.context);
    }

    public static Unit fetchCustomerInfo(final RevenueCatManager revenueCatManager, final Function1 callback) {
        // FETCH_CURRENT asks the SDK for current customer info instead of accepting its cache.
        ListenerConversionsKt.getCustomerInfoWith(Purchases.Companion.getSharedInstance(), CacheFetchPolicy.FETCH_CURRENT,
                error -> onCustomerInfoError(revenueCatManager, callback, error),
                customerInfo -> onCustomerInfoSuccess(callback, customerInfo));
        return Unit.INSTANCE;
    }

    /**
     * Errors are reported as null customer info, which the merge treats as "RevenueCat
     * unavailable".
     */
    private static Unit onCustomerInfoError(RevenueCatManager revenueCatManager, Function1 callback, PurchasesError error) {
        revenueCatManager.logError("getCustomerInfo", error);
        callback.invoke(null);
        return Unit.INSTANCE;
    }

    private static Unit onCustomerInfoSuccess(Function1 callback, CustomerInfo customerInfo) {
        callback.invoke(customerInfo);
        return Unit.INSTANCE;
    }

    public static Unit onProductsError(RevenueCatManager revenueCatManager, Function1 callback, PurchasesError error) {
        revenueCatManager.logError("getProducts", error);
        callback.invoke(null);
        return Unit.INSTANCE;
    }

    public static Unit requestLogOut(final RevenueCatManager revenueCatManager, final Function1 onLogoutCompleted) {
        ListenerConversionsKt.logOutWith(Purchases.Companion.getSharedInstance(),
                error -> onLogOutError(revenueCatManager, onLogoutCompleted, error),
                customerInfo -> onLogOutResult(revenueCatManager, onLogoutCompleted, customerInfo));
        return Unit.INSTANCE;
    }

    /**
     * Without customer info, only a Play subscription yields a state, and otherwise the answer is
     * null. With customer info, a Play subscription wins over the synthesized one. If RevenueCat
     * sees no premium despite a Play subscription, syncPurchases sends it over. Ad removal counts
     * if either source shows it.
     */
    private static Unit onPurchaseStateInfo(Function1 callback, Purchase purchase,
            RevenueCatManager revenueCatManager, boolean playRemoveAdsOwned, CustomerInfo customerInfo) {
        if (customerInfo == null) {
            callback.invoke(purchase != null ? new PurchaseState(purchase, true, playRemoveAdsOwned) : null);
        } else {
            Purchase customerInfoPurchase = revenueCatManager.buildPurchaseFromCustomerInfo(customerInfo);
            if (purchase != null && customerInfoPurchase == null) {
                revenueCatManager.syncPurchases();
            }
            Purchase subscriptionPurchase = purchase != null ? purchase : customerInfoPurchase;
            boolean isPlaySubscription = purchase != null;
            boolean removeAdsOwned = playRemoveAdsOwned || revenueCatManager.hasRemoveAdsPurchase(customerInfo);
            callback.invoke(new PurchaseState(subscriptionPurchase, isPlaySubscription, removeAdsOwned));
        }
        return Unit.INSTANCE;
    }

    /**
     * Returned as is, and a blank value is dropped by putAttribute.
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        return release;
    }

    public static String getDeviceModel(RevenueCatManager revenueCatManager) {
        return AppVersionProvider.INSTANCE.getDeviceModel(revenueCatManager.context);
    }

    public static String getAppVersion(RevenueCatManager revenueCatManager) {
        return AppVersionProvider.INSTANCE.getAppVersion(revenueCatManager.context);
    }

    /**
     * Failures reach the caller as null customer info, so the state falls back to Play data.
     */
    private static Unit onLogInError(RevenueCatManager revenueCatManager, Function1 callback, PurchasesError error) {
        revenueCatManager.logError("logIn", error);
        callback.invoke(null);
        return Unit.INSTANCE;
    }

    private static Unit onRestoreResult(Function1 callback, CustomerInfo customerInfo) {
        callback.invoke(customerInfo);
        return Unit.INSTANCE;
    }

    /**
     * Restores without logging in or out, and the resulting info, or null on error, feeds the
     * merge.
     */
    public static Unit requestRestorePurchases(final RevenueCatManager revenueCatManager, final Function1 onFinished) {
        ListenerConversionsCommonKt.restorePurchasesWith(Purchases.Companion.getSharedInstance(),
                error -> onRestoreFailed(revenueCatManager, onFinished, error),
                customerInfo -> onRestoreCustomerInfo(onFinished, customerInfo));
        return Unit.INSTANCE;
    }

    /**
     * Unlike onLogOutFailed, it also answers the waiting caller with null after refreshing the
     * anonymous attributes.
     */
    private static Unit onLogOutError(RevenueCatManager revenueCatManager, Function1 callback, PurchasesError error) {
        revenueCatManager.logError("logOut", error);
        revenueCatManager.ensureAnonymousUser();
        callback.invoke(null);
        return Unit.INSTANCE;
    }
}
