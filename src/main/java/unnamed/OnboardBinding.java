package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.ButtonV2View;

/**
 * Binding of the onboarding screen (activity_onboard): the button that moves to the next step.
 */
public abstract class OnboardBinding extends ViewDataBinding {
    public final ButtonV2View nextButton;

    protected OnboardBinding(Object bindingComponent, View root, int localFieldCount, ButtonV2View nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
    }
}
