/*
 * Wires the subscription screen's tappable views to its view model. The constructor maps the
 * layout into a slot array, with slot 0 for the root and a fixed slot for each id. It passes slots
 * 1 to 18 to SubscriptionBinding, keeps the six click-only views in slots 19 to 24 itself, and
 * then marks everything dirty. setViewModel and invalidateAll set dirty bits and request a rebind.
 * Data binding later runs executeBindings, which clears the bits and sets all eight click
 * listeners again from the current model, or sets them to null when there is none.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/ui4_fragment_subscription.xml. Once a view model is set, each button of the
 * screen hands the view model its action: purchase, restore, moveSub, terms, privacy, qna, logo
 * and close.
 */
public class SubscriptionBindingImpl extends SubscriptionBinding {
    /**
     * No included layouts, so mapBindings fills slots only from the root and the ids registered
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Slot 0 is the root; the views with these ids fill slots 1 to 25. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.active_sub_notice_text_view, 1);
        sViewsWithIds.put(ViewIds.active_sub_title_text_view, 2);
        sViewsWithIds.put(ViewIds.cancel_sub_textview, 3);
        sViewsWithIds.put(ViewIds.features_list, 4);
        sViewsWithIds.put(ViewIds.icon_imageview, 5);
        sViewsWithIds.put(ViewIds.immediately_premium, 6);
        sViewsWithIds.put(ViewIds.immediately_premium_title, 7);
        sViewsWithIds.put(ViewIds.level_label_text_view, 8);
        sViewsWithIds.put(ViewIds.level_text_view, 9);
        sViewsWithIds.put(ViewIds.plans_list, 10);
        sViewsWithIds.put(ViewIds.premium_info, 11);
        sViewsWithIds.put(ViewIds.price_label_text_view, 12);
        sViewsWithIds.put(ViewIds.price_text_view, 13);
        sViewsWithIds.put(ViewIds.privacy_policy, 14);
        sViewsWithIds.put(ViewIds.scrollView, 15);
        sViewsWithIds.put(ViewIds.sub_footer_view, 16);
        sViewsWithIds.put(ViewIds.subscribe_button, 17);
        sViewsWithIds.put(ViewIds.title_removeads_text, 18);
        sViewsWithIds.put(ViewIds.close_button, 19);
        sViewsWithIds.put(ViewIds.logo_view, 20);
        sViewsWithIds.put(ViewIds.restore_view, 21);
        sViewsWithIds.put(ViewIds.terms_view, 22);
        sViewsWithIds.put(ViewIds.privacy_view, 23);
        sViewsWithIds.put(ViewIds.qna_view, 24);
    }

    private final View mboundView0;
    private final View closeButton;
    private final View logoView;
    private final View restoreView;
    private final View termsView;
    private final View privacyView;
    private final View qnaView;
    /** Bit 0: the view model changed; bit 1: everything is to be bound. */
    private long mDirtyFlags = -1L;

    public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots: slot 0 for the root and slots 1 to 24 for the ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; a view of another type throws
        // ClassCastException here, before the binding exists.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5], (Button) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (NestedScrollView) bindings[15], (LinearLayout) bindings[16], (Button) bindings[17], (TextView) bindings[18]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton = (View) bindings[19];
        this.logoView = (View) bindings[20];
        this.restoreView = (View) bindings[21];
        this.termsView = (View) bindings[22];
        this.privacyView = (View) bindings[23];
        this.qnaView = (View) bindings[24];
        setRootTag(root);
        // Marks all bindings pending, so the first rebind runs executeBindings even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void setViewModel(SubscriptionViewModel viewModel) {
        // Stores the model, then ORs in bit 0, so a full rebind that is already pending keeps bit
        // 1.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any flags with bit 1 alone; a full rebind also covers a view-model change.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the view model, as in the other layouts with one.
        if (4 == variableId) {
            // A variable that is not a SubscriptionViewModel throws ClassCastException, and null
            // clears the model.
            setViewModel((SubscriptionViewModel) variable);
            return true;
        }
        // Any other id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before binding. A setViewModel that arrives
            // during binding then sets a new bit and schedules another pass.
            this.mDirtyFlags = 0;
        }
        // The flags are not read: each pass sets all eight listeners again from the model read
        // once here.
        SubscriptionViewModel viewModel = this.mViewModel;
        this.immediatelyPremium.setOnClickListener(action(viewModel, "purchase"));
        this.restoreView.setOnClickListener(action(viewModel, "restore"));
        this.subscribeButton.setOnClickListener(action(viewModel, "moveSub"));
        this.termsView.setOnClickListener(action(viewModel, "terms"));
        this.privacyView.setOnClickListener(action(viewModel, "privacy"));
        this.qnaView.setOnClickListener(action(viewModel, "qna"));
        this.logoView.setOnClickListener(action(viewModel, "logo"));
        this.closeButton.setOnClickListener(action(viewModel, "close"));
    }

    /** A click listener that hands the view model the action; none until a view model is set. */
    private static View.OnClickListener action(SubscriptionViewModel viewModel, String key) {
        // Each listener captures the model it was built with, so a later setViewModel takes effect
        // only at the next executeBindings. Example: once a model is set, tapping restoreView
        // calls onAction("restore").
        return viewModel == null ? null : v -> viewModel.onAction(key);
    }
}
