package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for fragment_conflict_list: a coordinator layout with the included
 * transparent app bar, a header and the list inside its own layout.
 */
public abstract class TransparentAppBarBindingBase extends ConflictListBinding {
    public final View headerView;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout listLayout;

    protected TransparentAppBarBindingBase(Object bindingComponent, View root, int localFieldCount, View headerView, CoordinatorLayout coordinatorLayout, LinearLayout contentLayout, LinearLayout listLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount, recyclerView);
        this.headerView = headerView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
    }
}
