package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the conflict list fragment (fragment_conflict_list): the list of memos in conflict.
 */
public abstract class ConflictListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ConflictListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
