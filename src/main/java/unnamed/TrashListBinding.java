package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the trash list fragment (fragment_trash_list): the list of trashed memos.
 */
public abstract class TrashListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected TrashListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
