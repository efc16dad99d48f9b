package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the first step of the update onboarding (fragment_onboard_update_step1). Its callers
 * use only the root.
 */
public abstract class OnboardUpdateStep1Binding extends ViewDataBinding {
    protected OnboardUpdateStep1Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
