package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the onboarding step that offers the lock-screen memo
 * (fragment_onboard_choose_firstscreen). Its callers use only the root.
 */
public abstract class OnboardFirstscreenBinding extends ViewDataBinding {
    protected OnboardFirstscreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
