package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity that hosts a single fragment (activity_common_fragment). Its callers use
 * only the binding itself.
 */
public abstract class ActivityFragmentBinding extends ViewDataBinding {
    protected ActivityFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
