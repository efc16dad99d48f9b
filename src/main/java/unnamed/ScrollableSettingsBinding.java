/*
 * Data-binding class for a scrollable settings layout that contains one included app bar and three
 * included withdrawal-notice layouts. The constructor maps the view tree into ten slots, passes
 * them to the base class and registers the four included bindings. Each included binding's change
 * sets its own bit in mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to the four included bindings. With no variables of its own,
 * executeBindings only clears the flags and runs the included bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvefen.memowidget.core.widget.ButtonV2View;

public class ScrollableSettingsBinding extends ScrollableSettingsBindingBase {

    /**
     * Ten slots, matching the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root layout, includes the app bar into slot 2.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"include_appbar_layout_transparent"},
                new int[]{2}, new int[]{LayoutRes.include_appbar_layout_transparent});
        // Slot 1 includes the same notice layout three times, into slots 3, 4 and 5.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"include_account_withdrawal_notice",
                        "include_account_withdrawal_notice", "include_account_withdrawal_notice"},
                new int[]{3, 4, 5},
                new int[]{LayoutRes.include_account_withdrawal_notice,
                        LayoutRes.include_account_withdrawal_notice,
                        LayoutRes.include_account_withdrawal_notice});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expression get slots 6 to 9, which the constructor casts
        // to their view types.
        sViewsWithIds.put(ViewIds.scrollView, 6);
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.actionContainer, 8);
        sViewsWithIds.put(ViewIds.actionButton, 9);
    }

    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll runs; bits
     * 0x1 to 0x8 mark included-binding changes and 0x10 marks full invalidation.
     */
    private long mDirtyFlags = -1L;

    // View instance
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    public ScrollableSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                INCLUDED_LAYOUTS, sViewsWithIds));
    }
    private ScrollableSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching the four cases in onFieldChange;
        // arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 4
                , (ButtonV2View) bindings[9]
                , (FrameLayout) bindings[8]
                , (WithdrawalNoticeBinding) bindings[3]
                , (WithdrawalNoticeBinding) bindings[5]
                , (BindingBase) bindings[2]
                , (WithdrawalNoticeBinding) bindings[4]
                , (NestedScrollView) bindings[6]
                , (TextView) bindings[7]
        );

        setContainedBinding(firstNotice);
        setContainedBinding(thirdNotice);
        setContainedBinding(appBar);
        setContainedBinding(secondNotice);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this layout.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

    private boolean onChangeFirstNotice(WithdrawalNoticeBinding notice, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                // mDirtyFlags is only read or written under this object's lock.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondNotice(WithdrawalNoticeBinding notice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAppBar(BindingBase appBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThirdNotice(WithdrawalNoticeBinding notice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR replaces any pending per-binding bits with the single
            // full-invalidation bit.
            mDirtyFlags = 0x10L;
        }
        appBar.invalidateAll();
        firstNotice.invalidateAll();
        secondNotice.invalidateAll();
        thirdNotice.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, as does pending work in any included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (firstNotice.hasPendingBindings()) {
            return true;
        }
        if (secondNotice.hasPendingBindings()) {
            return true;
        }
        if (thirdNotice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableList) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner componentLifecycleOwner) {
        super.setLifecycleOwner(componentLifecycleOwner);
        appBar.setLifecycleOwner(componentLifecycleOwner);
        firstNotice.setLifecycleOwner(componentLifecycleOwner);
        secondNotice.setLifecycleOwner(componentLifecycleOwner);
        thirdNotice.setLifecycleOwner(componentLifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to first notice, second notice, app bar and third notice, matching
        // dirty bits 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstNotice((WithdrawalNoticeBinding) object, fieldId);
            case 1 :
                return onChangeSecondNotice((WithdrawalNoticeBinding) object, fieldId);
            case 2 :
                return onChangeAppBar((BindingBase) object, fieldId);
            case 3 :
                return onChangeThirdNotice((WithdrawalNoticeBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change reported during
            // their run marks this binding dirty again.
            mDirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(appBar);
        ViewDataBinding.executeBindingsOn(firstNotice);
        ViewDataBinding.executeBindingsOn(secondNotice);
        ViewDataBinding.executeBindingsOn(thirdNotice);
    }
}
