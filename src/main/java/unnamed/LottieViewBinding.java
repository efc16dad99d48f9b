/*
 * Abstract data binding for a layout with a Lottie animation view and two text views. Subclasses
 * pass in the views found in the layout, and the public fields expose them directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieViewBinding extends ViewDataBinding {
@NonNull
    public final LottieAnimationView animationView;
@NonNull
    public final TextView primaryText;
@NonNull
    public final TextView secondaryText;

    /**
     * _localFieldCount is the number of observable fields, passed through to ViewDataBinding.
     */
    protected LottieViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView2, TextView primaryText2, TextView secondaryText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView2;
        this.primaryText = primaryText2;
        this.secondaryText = secondaryText2;
    }
}
