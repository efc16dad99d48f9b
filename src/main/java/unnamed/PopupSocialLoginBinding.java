/*
 * Typed handles to the social login sheet's views plus the LoginViewModel the layout binds to. The
 * constructor only stores the views it is given; the view model arrives later through
 * setViewModel, which a subclass implements, so getViewModel returns mViewModel as that subclass
 * has left it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the social login sheet (fragment_popup_social_login): its texts, the provider buttons
 * that send their click to the LoginViewModel, and the progress spinner.
 */
public abstract class PopupSocialLoginBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button googleLoginButton;
    public final Button facebookLoginButton;
    public final Button appleLoginButton;
    public final TextView closeLoginButton;
    public final ProgressBar progress;

    /**
     * Read back by getViewModel; nothing here sets it, so it is null until a subclass assigns it.
     */
    protected LoginViewModel mViewModel;

    /**
     * Each view is found once in the inflated layout and passed in; a subclass must pass them in
     * this parameter order.
     */
    protected PopupSocialLoginBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
            TextView descriptionText, Button googleLoginButton, Button facebookLoginButton, Button appleLoginButton,
            TextView closeLoginButton, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.googleLoginButton = googleLoginButton;
        this.facebookLoginButton = facebookLoginButton;
        this.appleLoginButton = appleLoginButton;
        this.closeLoginButton = closeLoginButton;
        this.progress = progress;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
