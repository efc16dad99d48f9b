package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alvefen.memowidget.core.widget.ButtonV2View;

/**
 * Binding of the scrolling settings screen (fragment_setting_account): the transparent app bar,
 * the title, three withdrawal notices in the scroll view and the action button below it. The account
 * screen sees it as SettingAccountBinding: the notices in layout order are its option1, option3 and
 * option2, the action button its button and the action container its delete.
 */
public abstract class ScrollableSettingsBindingBase extends SettingAccountBinding {
    public final ButtonV2View actionButton;
    public final FrameLayout actionContainer;
    public final WithdrawalNoticeBinding firstNotice;
    public final WithdrawalNoticeBinding thirdNotice;
    public final BindingBase appBar;
    public final WithdrawalNoticeBinding secondNotice;
    public final NestedScrollView scrollView;
    public final TextView titleText;

    protected ScrollableSettingsBindingBase(Object bindingComponent, View root, int localFieldCount, ButtonV2View actionButton,
            FrameLayout actionContainer, WithdrawalNoticeBinding firstNotice, WithdrawalNoticeBinding thirdNotice,
            BindingBase appBar, WithdrawalNoticeBinding secondNotice, NestedScrollView scrollView, TextView titleText) {
        super(bindingComponent, root, localFieldCount, actionButton, actionContainer, firstNotice, thirdNotice,
                secondNotice);
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.firstNotice = firstNotice;
        this.thirdNotice = thirdNotice;
        this.appBar = appBar;
        this.secondNotice = secondNotice;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }
}
