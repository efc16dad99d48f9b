package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the memo picker opened from a widget (activity_select_memo_from_widget): the memo
 * list and the new memo and new todo buttons.
 */
public abstract class ActivityMemoSelectBinding extends ViewDataBinding {
    public final Button newMemoButton;
    public final Button newTodoButton;
    public final RecyclerView recyclerView;

    protected ActivityMemoSelectBinding(Object bindingComponent, View root, int localFieldCount, Button newMemoButton, Button newTodoButton, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.newMemoButton = newMemoButton;
        this.newTodoButton = newTodoButton;
        this.recyclerView = recyclerView;
    }
}
