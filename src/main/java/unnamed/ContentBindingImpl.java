/*
 * Binds a subscription screen layout: the constructor pulls 45 views out of the inflated layout,
 * hands most to ContentBinding and creates eight click listeners, each carrying a fixed source id.
 * A click comes back through onViewClick, which maps the id to an action string and passes it to
 * the view model's onAction. mDirtyFlags records pending work under the object's lock: flag value
 * 2 asks for a full rebind and flag value 1 records a new view model. executeBindings takes and
 * clears the flags, and installs the listeners only when value 2 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.core.widget.BulletTextView;
import com.google.android.material.card.MaterialCardView;

public class ContentBindingImpl extends ContentBinding implements BindingClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Maps view ids to slots 9 to 44 of the array that mapBindings returns; slots 0 to 8 are
        // not listed here and come from the layout's binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.scrollView, 9);
        sparseIntArray.put(R.id.headerImage, 10);
        sparseIntArray.put(R.id.titleText, 11);
        sparseIntArray.put(R.id.subtitleText, 12);
        sparseIntArray.put(R.id.descriptionText, 13);
        sparseIntArray.put(R.id.contentLayout, 14);
        sparseIntArray.put(R.id.planCard, 15);
        sparseIntArray.put(R.id.planTitleText, 16);
        sparseIntArray.put(R.id.planPriceText, 17);
        sparseIntArray.put(R.id.planPeriodText, 18);
        sparseIntArray.put(R.id.planIcon, 19);
        sparseIntArray.put(R.id.priceText, 20);
        sparseIntArray.put(R.id.priceNoteText, 21);
        sparseIntArray.put(R.id.recyclerView, 22);
        sparseIntArray.put(R.id.optionLayout, 23);
        sparseIntArray.put(R.id.optionText, 24);
        sparseIntArray.put(R.id.optionDetailLayout, 25);
        sparseIntArray.put(R.id.bulletLayout, 26);
        sparseIntArray.put(R.id.bullet1, 27);
        sparseIntArray.put(R.id.bullet2, 28);
        sparseIntArray.put(R.id.bullet3, 29);
        sparseIntArray.put(R.id.bullet4, 30);
        sparseIntArray.put(R.id.bullet5, 31);
        sparseIntArray.put(R.id.bullet6, 32);
        sparseIntArray.put(R.id.dividerTop, 33);
        sparseIntArray.put(R.id.firstIcon, 34);
        sparseIntArray.put(R.id.firstLabel, 35);
        sparseIntArray.put(R.id.secondIcon, 36);
        sparseIntArray.put(R.id.secondLabel, 37);
        sparseIntArray.put(R.id.thirdIcon, 38);
        sparseIntArray.put(R.id.thirdLabel, 39);
        sparseIntArray.put(R.id.fourthIcon, 40);
        sparseIntArray.put(R.id.fourthLabel, 41);
        sparseIntArray.put(R.id.fifthIcon, 42);
        sparseIntArray.put(R.id.dividerMiddle, 43);
        sparseIntArray.put(R.id.dividerBottom, 44);
    }
/**
 * Root layout from slot 0.
 */
@NonNull
    private final ConstraintLayout mboundView0;
/**
 * Each callback field is a BindingClickListener with a fixed source id that differs from the
 * number in its name; for example, mCallback1 carries id 8, which onViewClick turns into
 * "purchase".
 */
@Nullable
    private final View.OnClickListener mCallback1;
@Nullable
    private final View.OnClickListener mCallback2;
@Nullable
    private final View.OnClickListener mCallback5;
@Nullable
    private final View.OnClickListener mCallback6;
@Nullable
    private final View.OnClickListener mCallback7;
@Nullable
    private final View.OnClickListener mCallback10;
@Nullable
    private final View.OnClickListener mCallback8;
@Nullable
    private final View.OnClickListener mCallback9;
/**
 * Image view from slot 1; it gets mCallback2, id 7, which sends "close".
 */
@NonNull
    private final ImageView mboundView1;
/**
 * Bit mask guarded by synchronized(this): 1 means the view model changed and 2 means a full rebind
 * was requested.
 */
private long mDirtyFlags;

    public ContentBindingImpl(@Nullable DataBindingComponent attributeBinderComponent, @NonNull View view) {
        // 45 is the number of slots, covering indices 0 through 44.
        this(attributeBinderComponent, view, ViewDataBinding.mapBindings(attributeBinderComponent, view, 45, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private ContentBindingImpl(DataBindingComponent attributeBinderComponent, View view, Object[] objArr) {
        // The order of these arguments must match ContentBinding's constructor parameter for
        // parameter; a shifted slot either fails its cast or wires the wrong view to a field.
        super(attributeBinderComponent, view, 0, (BulletTextView) objArr[27], (BulletTextView) objArr[28], (BulletTextView) objArr[29], (BulletTextView) objArr[30], (BulletTextView) objArr[31], (BulletTextView) objArr[32], (MaterialCardView) objArr[15], (ConstraintLayout) objArr[14], (ImageView) objArr[10], (ImageView) objArr[42], (ImageView) objArr[40], (ImageView) objArr[36], (ImageView) objArr[34], (ImageView) objArr[19], (ImageView) objArr[38], (LinearLayoutCompat) objArr[26], (LinearLayout) objArr[23], (LinearLayout) objArr[25], (NestedScrollView) objArr[9], (RecyclerView) objArr[22], (TextView) objArr[13], (TextView) objArr[24], (TextView) objArr[20], (TextView) objArr[21], (AppCompatTextView) objArr[8], (TextView) objArr[41], (TextView) objArr[37], (TextView) objArr[35], (AppCompatTextView) objArr[7], (TextView) objArr[16], (TextView) objArr[17], (TextView) objArr[18], (TextView) objArr[39], (TextView) objArr[11], (TextView) objArr[12], (View) objArr[43], (View) objArr[33], (View) objArr[44], (View) objArr[6], (View) objArr[5], (View) objArr[3], (View) objArr[2], (View) objArr[4]);
        // -1 sets every flag until invalidateAll below narrows the mask to 2.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // The binding tags are cleared once mapBindings has used them; setRootTag then links the
        // root view to this binding.
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) objArr[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        this.purchaseButton.setTag(null);
        this.moveSubButton.setTag(null);
        this.logoView.setTag(null);
        this.privacyView.setTag(null);
        this.qnaView.setTag(null);
        this.restoreView.setTag(null);
        this.termsView.setTag(null);
        setRootTag(view);
        // Ids as decoded by onViewClick: 1 moveSub, 2 restore, 3 qna, 4 terms, 5 privacy, 6 logo,
        // 7 close, 8 purchase.
        this.mCallback1 = new BindingClickListener(this, 8);
        this.mCallback8 = new BindingClickListener(this, 4);
        this.mCallback9 = new BindingClickListener(this, 5);
        this.mCallback6 = new BindingClickListener(this, 2);
        this.mCallback10 = new BindingClickListener(this, 6);
        this.mCallback5 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 7);
        this.mCallback7 = new BindingClickListener(this, 3);
        // Must run after the listeners exist, since the rebind it requests is what attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    // BindingClickListener.Listener
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so one set after binding is still used; a null
        // view model or an unknown id makes the click do nothing.
        switch (sourceId) {
            case 1:
                ActionHandler viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onAction("moveSub");
                    return;
                }
                return;
            case 2:
                ActionHandler viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.onAction("restore");
                    return;
                }
                return;
            case 3:
                ActionHandler viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.onAction("qna");
                    return;
                }
                return;
            case 4:
                ActionHandler viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.onAction("terms");
                    return;
                }
                return;
            case 5:
                ActionHandler viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.onAction("privacy");
                    return;
                }
                return;
            case 6:
                ActionHandler viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.onAction("logo");
                    return;
                }
                return;
            case 7:
                ActionHandler viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.onAction("close");
                    return;
                }
                return;
            case 8:
                ActionHandler viewModel8 = this.mViewModel;
                if (viewModel8 != null) {
                    viewModel8.onAction("purchase");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the mask; this drops flag 1, which executeBindings does
            // not act on.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is set, including flag 1 alone.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the id of the viewModel variable, the same id passed to notifyPropertyChanged;
        // other ids return false, and a value of another type fails the cast.
        if (5 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields (its local field count is 0), so it never reports a
        // change.
        return false;
    }

    @Override // unnamed.ContentBinding
    public void setViewModel(SubscriptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets only flag 1, so no listeners are reattached; clicks see the new model because
            // onViewClick reads mViewModel each time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means flags set while binding runs
            // start a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, flags 1 after setViewModel skip this block, while 2 or 3 install all eight
        // listeners.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback2);
            this.purchaseButton.setOnClickListener(this.mCallback1);
            this.moveSubButton.setOnClickListener(this.mCallback5);
            this.logoView.setOnClickListener(this.mCallback10);
            this.privacyView.setOnClickListener(this.mCallback9);
            this.qnaView.setOnClickListener(this.mCallback7);
            this.restoreView.setOnClickListener(this.mCallback6);
            this.termsView.setOnClickListener(this.mCallback8);
        }
    }
}
