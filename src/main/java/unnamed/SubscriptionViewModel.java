package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alvefen.memowidget.core.config.SubscriptionConfig;
import com.alvefen.memowidget.core.data.PurchaseData;

/**
 * Holds the RevenueCat repository for callers. Purchase data is read from preferences instead.
 */
public final class SubscriptionViewModel extends BaseViewModel {
    private final RevenueCatManager repository;
    private final Context context;
    private final RemoteConfigHelper prefs;
    private MutableLiveData<SubscriptionConfig> configLiveData;

    public final RevenueCatManager getRepository() { return this.repository; }

    public SubscriptionViewModel(Context context, RemoteConfigHelper prefs, RevenueCatManager repository) {
        super(context);
        this.context = context;
        this.prefs = prefs;
        this.repository = repository;
        this.configLiveData = new MutableLiveData<>();
    }

    public final PurchaseData getPurchaseData() {
        // Read from stored preferences through context on every call, not from the repository.
        return MemoWidgetPrefs.PrefsHelper.getSubscriptionData(this.context);
    }
}
