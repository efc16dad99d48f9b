package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the second step of the update onboarding (fragment_onboard_update_step2). Its callers
 * use only the root.
 */
public abstract class OnboardUpdateStep2Binding extends ViewDataBinding {
    protected OnboardUpdateStep2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
