package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for a layout whose root holds one list (bottomsheet_dialog_list_body).
 */
public abstract class DataBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
