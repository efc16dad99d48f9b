package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvefen.memowidget.core.widget.SwipeControlViewpager;

/**
 * Base of the binding for activity_new_backgroundimage: the pager between a top and a bottom view
 * inside a container.
 */
public abstract class ViewBindingBase extends BackgroundImageChooseBinding {
    public final View bottomView;
    public final LinearLayout container;
    public final View topView;
    public final RelativeLayout rootLayout;

    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount, View bottomView, LinearLayout container, View topView, RelativeLayout rootLayout, SwipeControlViewpager viewPager) {
        super(bindingComponent, root, localFieldCount, viewPager);
        this.bottomView = bottomView;
        this.container = container;
        this.topView = topView;
        this.rootLayout = rootLayout;
    }
}
