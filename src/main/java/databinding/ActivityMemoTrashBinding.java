package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the trash screen (activity_trash_list): the list of trashed memos.
 */
public abstract class ActivityMemoTrashBinding extends ViewDataBinding {
    public final RecyclerView memoList;

    protected ActivityMemoTrashBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView memoList) {
        super(bindingComponent, root, localFieldCount);
        this.memoList = memoList;
    }
}
