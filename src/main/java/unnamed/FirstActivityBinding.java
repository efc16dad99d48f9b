package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the lock-screen memo activity (activity_lockscreen): the background image, its mask
 * and the overlay shown while settings are open.
 */
public abstract class FirstActivityBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final View backgroundMask;
    public final View settingOverlay;

    protected FirstActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage, View backgroundMask, View settingOverlay) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.backgroundMask = backgroundMask;
        this.settingOverlay = settingOverlay;
    }
}
