package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for fragment_trash_list: a coordinator layout with the included app bar, a
 * header and the list. The constructor takes the header first, unlike the field order.
 */
public abstract class AppBarListBindingBase extends TrashListBinding {
    public final View headerView;
    public final CoordinatorLayout rootLayout;
    public final LinearLayout contentContainer;

    protected AppBarListBindingBase(Object bindingComponent, View root, int localFieldCount, View headerView, CoordinatorLayout rootLayout, LinearLayout contentContainer, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount, recyclerView);
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
    }
}
