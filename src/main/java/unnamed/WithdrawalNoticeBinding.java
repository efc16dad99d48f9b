package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the account withdrawal notice that the account settings include three times
 * (include_account_withdrawal_notice). Its callers use only the binding itself.
 */
public abstract class WithdrawalNoticeBinding extends ViewDataBinding {
    protected WithdrawalNoticeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
