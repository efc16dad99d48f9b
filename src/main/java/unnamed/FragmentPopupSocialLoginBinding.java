/*
 * Binds the popup's views into eight slots and, on each rebind, gives the Google, Facebook, Apple
 * and close buttons click listeners that forward a fixed event name to the current
 * LoginViewModel's onClick. setViewModel and invalidateAll mark the binding dirty and request a
 * rebind; executeBindings clears the flags and rewires all four buttons at once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_popup_social_login.xml. Setting the view model wires the provider
 * buttons and the close button to its click events.
 */
public class FragmentPopupSocialLoginBinding extends PopupSocialLoginBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the seven ids to slots 1 to 7; slot 0 is the root, so mapBindings is asked for 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleText, 1);
        sViewsWithIds.put(ViewIds.descriptionText, 2);
        sViewsWithIds.put(ViewIds.googleLoginButton, 3);
        sViewsWithIds.put(ViewIds.facebookLoginButton, 4);
        sViewsWithIds.put(ViewIds.appleLoginButton, 5);
        sViewsWithIds.put(ViewIds.closeLoginButton, 6);
        sViewsWithIds.put(ViewIds.progress, 7);
    }

    private final LinearLayout mboundView0;
    /**
     * Bit 0 marks a new view model and bit 1 a full rebind; the initial -1 keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentPopupSocialLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPopupSocialLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: two texts, three provider buttons, the
        // close text view and the progress bar; a mismatch fails these casts.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3],
                (Button) bindings[4], (Button) bindings[5], (TextView) bindings[6], (ProgressBar) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches by type, not by variable id, so any id carrying a LoginViewModel is accepted,
        // while a null value returns false.
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // Only these four views get listeners; the title, description and progress views are left
        // untouched.
        bindClick(googleLoginButton, viewModel, "clickLoginGoogle");
        bindClick(facebookLoginButton, viewModel, "clickLoginFacebook");
        bindClick(appleLoginButton, viewModel, "clickLoginApple");
        bindClick(closeLoginButton, viewModel, "clickClose");
    }

    private static void bindClick(View view, LoginViewModel viewModel, String event) {
        // Each listener captures its own event string; a null view model clears the listener.
        view.setOnClickListener(viewModel == null ? null : v -> viewModel.onClick(event));
    }
}
