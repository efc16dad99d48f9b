/*
 * Typed handle on the bullet list view: inflate builds view_bullet_listview, and the concrete
 * subclass stores the mapped container in a final field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bullet list view (view_bullet_listview): the container the bullet rows are added
 * to.
 */
public abstract class BulletListBinding extends ViewDataBinding {
    public final LinearLayout bulletContainer;

    protected BulletListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bulletContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bulletContainer = bulletContainer;
    }

    /**
     * With attachToRoot true the list is added to root at once; with false, root only supplies
     * layout parameters.
     */
    public static BulletListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.view_bullet_listview, root, attachToRoot);
    }
}
