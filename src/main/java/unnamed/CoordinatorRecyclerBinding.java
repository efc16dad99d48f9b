/*
 * Abstract data-binding base that exposes four views as final fields: the coordinator layout,
 * content layout, header view and RecyclerView.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorRecyclerBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    public final View headerView;
    public final RecyclerView recyclerView;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding, then stores
     * the views that subclasses pass in.
     */
    protected CoordinatorRecyclerBinding(Object bindingComponent, View root, int localFieldCount, View headerView, CoordinatorLayout coodinatorLayout, LinearLayout contentLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.coordinatorLayout = coodinatorLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
