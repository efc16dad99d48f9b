/*
 * Keeps typed references to the subscription screen's views and the current SubscriptionViewModel,
 * so the fragment reaches them without looking views up by id. inflate builds the layout through
 * DataBindingUtil and returns it as this type. A subclass implements setViewModel, which stores
 * the model in mViewModel and requests a rebind. getViewModel only reads back the last model
 * stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the subscription screen (ui4_fragment_subscription): the benefit and plan lists the
 * screen fills, the active-subscription details, and the panels it switches between a subscriber
 * and the plan picker.
 */
public abstract class SubscriptionBinding extends ViewDataBinding {
    public final TextView activeSubNoticeTextView;
    public final TextView activeSubTitleTextView;
    public final TextView cancelSubTextview;
    public final LinearLayout featuresList;
    public final ImageView iconImageview;
    public final Button immediatelyPremium;
    public final TextView immediatelyPremiumTitle;
    public final TextView levelLabelTextView;
    public final TextView levelTextView;
    public final LinearLayout plansList;
    public final LinearLayout premiumInfo;
    public final TextView priceLabelTextView;
    public final TextView priceTextView;
    public final TextView privacyPolicy;
    public final NestedScrollView scrollView;
    public final LinearLayout subFooterView;
    public final Button subscribeButton;
    public final TextView titleRemoveadsText;
    /**
     * Null until setViewModel stores a model, and getViewModel returns it as is, null included.
     */
    protected SubscriptionViewModel mViewModel;

    /**
     * The view arguments arrive in the order of the layout's id slots, which the subclass fills
     * from the slot array. localFieldCount goes to ViewDataBinding, which sizes its tracking of
     * observed fields with it. SubscriptionBindingImpl passes 0 because it observes none.
     */
    protected SubscriptionBinding(Object bindingComponent, View root, int localFieldCount, TextView activeSubNoticeTextView, TextView activeSubTitleTextView, TextView cancelSubTextview, LinearLayout featuresList, ImageView iconImageview, Button immediatelyPremium, TextView immediatelyPremiumTitle, TextView levelLabelTextView, TextView levelTextView, LinearLayout plansList, LinearLayout premiumInfo, TextView priceLabelTextView, TextView priceTextView, TextView privacyPolicy, NestedScrollView scrollView, LinearLayout subFooterView, Button subscribeButton, TextView titleRemoveadsText) {
        super(bindingComponent, root, localFieldCount);
        this.activeSubNoticeTextView = activeSubNoticeTextView;
        this.activeSubTitleTextView = activeSubTitleTextView;
        this.cancelSubTextview = cancelSubTextview;
        this.featuresList = featuresList;
        this.iconImageview = iconImageview;
        this.immediatelyPremium = immediatelyPremium;
        this.immediatelyPremiumTitle = immediatelyPremiumTitle;
        this.levelLabelTextView = levelLabelTextView;
        this.levelTextView = levelTextView;
        this.plansList = plansList;
        this.premiumInfo = premiumInfo;
        this.priceLabelTextView = priceLabelTextView;
        this.priceTextView = priceTextView;
        this.privacyPolicy = privacyPolicy;
        this.scrollView = scrollView;
        this.subFooterView = subFooterView;
        this.subscribeButton = subscribeButton;
        this.titleRemoveadsText = titleRemoveadsText;
    }

    /**
     * Data binding's setVariable routes the view-model variable here, so a model set either way
     * ends up in mViewModel.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);

    public SubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated views are added to root. With false, root only supplies
     * layout parameters and may be null. The generic result is taken as this type without a check.
     */
    public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.ui4_fragment_subscription, root, attachToRoot);
    }
}
