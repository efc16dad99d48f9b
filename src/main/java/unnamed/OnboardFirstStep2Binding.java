package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the second step of the first-run onboarding (fragment_onboard_first_step2). Its
 * callers use only the root.
 */
public abstract class OnboardFirstStep2Binding extends ViewDataBinding {
    protected OnboardFirstStep2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
