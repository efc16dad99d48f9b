/*
 * Typed handle on the welcome message sheet's views: inflate has the data binding library build
 * bottomsheet_app_start_dialog. The concrete subclass passes the nine views it finds by id into
 * the constructor, which stores them once in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.ButtonV2View;

/**
 * Binding of the welcome message sheet (bottomsheet_app_start_dialog): background, photo, the
 * three texts and the call-to-action, frequency and dismiss buttons.
 */
public abstract class BottomSheetContentBinding extends ViewDataBinding {
    public final View backgroundView;
    public final ButtonV2View ctaButton;
    public final ButtonV2View dismissButton;
    public final ButtonV2View frequencyButton;
    public final FrameLayout imageContainer;
    public final ImageView imageView;
    public final TextView overlineView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Arguments come in a fixed order matching the subclass's mapped slots 1 to 9. Swapping two of
     * the same type, such as the three buttons, would still compile but wire the wrong views.
     */
    protected BottomSheetContentBinding(Object bindingComponent, View root, int localFieldCount, View backgroundView,
            ButtonV2View ctaButton, ButtonV2View dismissButton, ButtonV2View frequencyButton, FrameLayout imageContainer,
            ImageView imageView, TextView overlineView, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.ctaButton = ctaButton;
        this.dismissButton = dismissButton;
        this.frequencyButton = frequencyButton;
        this.imageContainer = imageContainer;
        this.imageView = imageView;
        this.overlineView = overlineView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Shortcut for a root with no parent and not attached, so no parent's layout parameters are
     * applied until the caller adds the root somewhere.
     */
    public static BottomSheetContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.bottomsheet_app_start_dialog, root, attachToRoot);
    }
}
