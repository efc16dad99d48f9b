package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the notice list fragment (fragment_new_notice_list): the list of notices.
 */
public abstract class NoticeListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected NoticeListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
