package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the memo configure screen (activity_configure_widget): the title and content editors.
 */
public abstract class ConfigureBinding extends ViewDataBinding {
    public final EditText contentEdit;
    public final EditText titleEdit;

    protected ConfigureBinding(Object bindingComponent, View root, int localFieldCount, EditText contentEdit, EditText titleEdit) {
        super(bindingComponent, root, localFieldCount);
        this.contentEdit = contentEdit;
        this.titleEdit = titleEdit;
    }
}
