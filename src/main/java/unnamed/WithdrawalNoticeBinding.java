package unnamed;

import android.view.View;

/**
 * Binding of the account withdrawal notice that the account settings include three times
 * (include_account_withdrawal_notice): the account screen's OptionItemBinding. The generated binding
 * of this layout maps no view ids, so the option's views are found in its root by id.
 */
public abstract class WithdrawalNoticeBinding extends OptionItemBinding {
    protected WithdrawalNoticeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount, root.findViewById(ViewIds.checkIcon),
                root.findViewById(ViewIds.icon), root.findViewById(ViewIds.text1), root.findViewById(ViewIds.text2));
    }
}
