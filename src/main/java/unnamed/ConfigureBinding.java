package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the memo configure screen (activity_configure_widget): the title and content editors,
 * the check list that replaces the content editor in todo mode, the row of attached images and the
 * scroll view holding them.
 */
public abstract class ConfigureBinding extends ViewDataBinding {
    public final EditText contentEdit;
    public final LinearLayout contentLayout;
    public final LinearLayout imageContainer;
    public final NestedScrollView scrollView;
    public final EditText titleEdit;
    public final RecyclerView todoRecyclerView;

    protected ConfigureBinding(Object bindingComponent, View root, int localFieldCount, EditText contentEdit,
            LinearLayout contentLayout, LinearLayout imageContainer, NestedScrollView scrollView, EditText titleEdit,
            RecyclerView todoRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentEdit = contentEdit;
        this.contentLayout = contentLayout;
        this.imageContainer = imageContainer;
        this.scrollView = scrollView;
        this.titleEdit = titleEdit;
        this.todoRecyclerView = todoRecyclerView;
    }
}
