/*
 * Typed handle on one bullet row: inflate builds view_bullet_textview, and the subclass stores the
 * row's bullet and text views in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one bullet row (view_bullet_textview): the bullet and its text.
 */
public abstract class BulletTextBinding extends ViewDataBinding {
    public final TextView bulletView;
    public final TextView textView;

    protected BulletTextBinding(Object bindingComponent, View root, int localFieldCount, TextView bulletView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.bulletView = bulletView;
        this.textView = textView;
    }

    /**
     * With root given and attachToRoot false, the row gets layout parameters from root but is not
     * added to it, so the caller adds it to the container itself.
     */
    public static BulletTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.view_bullet_textview, root, attachToRoot);
    }
}
