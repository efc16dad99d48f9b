package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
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
    private final MutableLiveData<String> menuEvents = new MutableLiveData<>();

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

    /** The actions the screen's binding hands over (onAction), for the screen to run; null between actions. */
    public final LiveData<String> getMenuEvents() {
        return this.menuEvents;
    }

    /** Called by the screen's binding with a button's action: purchase, restore, moveSub, terms, privacy, qna, logo, close. */
    public final void onAction(String key) {
        // The screen gets the action at once; the null after it keeps a screen that observes again
        // (after a rotation) from running the last action a second time.
        this.menuEvents.setValue(key);
        this.menuEvents.setValue(null);
    }
}
