package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvefen.memowidget.core.widget.SwipeControlViewpager;

/**
 * Binding of the background image chooser (activity_new_backgroundimage): the pager of image
 * pages.
 */
public abstract class BackgroundImageChooseBinding extends ViewDataBinding {
    public final SwipeControlViewpager viewPager;

    protected BackgroundImageChooseBinding(Object bindingComponent, View root, int localFieldCount, SwipeControlViewpager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
