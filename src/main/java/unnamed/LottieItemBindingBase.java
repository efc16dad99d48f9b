package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base of the binding for fragment_onboard_first_step2: an animation with a primary and a
 * secondary text. The constructor takes the animation first, then the secondary text.
 */
public abstract class LottieItemBindingBase extends OnboardFirstStep2Binding {
    public final LottieAnimationView lottieAnimation;
    public final TextView secondaryText;
    public final TextView primaryText;

    protected LottieItemBindingBase(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottieAnimation, TextView secondaryText, TextView primaryText) {
        super(bindingComponent, root, localFieldCount);
        this.lottieAnimation = lottieAnimation;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }
}
