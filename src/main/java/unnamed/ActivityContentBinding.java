/*
 * Connects a settings screen layout of 44 views to a data binding object, but evaluates no
 * expressions of its own. The static tables tell ViewDataBinding.mapBindings which array slot each
 * view lands in. The public constructor runs that mapping, and the private constructor passes the
 * slots to the parent class and to its own layout fields. Rebinding, invalidation and the
 * lifecycle owner are then forwarded to the included app bar binding, and a dirty mask records
 * pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvefen.memowidget.viewmodels.SettingViewModel;

public class ActivityContentBinding extends FragmentSettingBinding
{
    /**
     * Describes the single included layout: the root view in slot 0 contains the app bar layout,
     * whose binding is stored in slot 38.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view resource ids to array slots for views found by id rather than by binding tag;
     * slots 14 to 37 and 39 to 43 are filled this way.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Tagged containers that the parent constructor does not receive; they are kept so that their
     * tags can be cleared in the constructor.
     */
    private final LinearLayout linearLayout0;
    private final LinearLayout linearLayout1;
    private final LinearLayout linearLayout10;
    private final LinearLayout linearLayout11;
    private final LinearLayout linearLayout12;
    private final LinearLayout linearLayout2;
    private final LinearLayout linearLayout4;
    private final LinearLayout linearLayout5;
    private final LinearLayout linearLayout6;
    private final LinearLayout linearLayout7;
    private final LinearLayout linearLayout8;
    /**
     * Binding of the included app bar, taken from slot 38; invalidation, rebinding and lifecycle
     * changes are passed on to it.
     */
    private final BindingBase appBarBinding;
    /**
     * Pending-work mask guarded by this object's monitor; 0 means nothing is pending and
     * invalidateAll sets it to 2.
     */
    private long dirtyFlags;
    
    static {
        // The size 44 matches the number of slots that mapBindings fills, 0 through 43.
        INCLUDES = new ViewDataBinding.IncludedLayouts(44);
        ActivityContentBinding.INCLUDES.setIncludes(0, new String[] { "include_appbar_layout_transparent" }, new int[] { 38 }, new int[] { LayoutRes.include_appbar_layout_transparent });
        VIEW_IDS = new SparseIntArray();
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view14, 14);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view15, 15);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view16, 16);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view17, 17);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view18, 18);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view19, 19);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view20, 20);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view21, 21);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view22, 22);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view23, 23);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view24, 24);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view25, 25);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view26, 26);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view27, 27);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view28, 28);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view29, 29);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view30, 30);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view31, 31);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view32, 32);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view33, 33);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view34, 34);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view35, 35);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view36, 36);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.view37, 37);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.linearLayout39, 39);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.textView40, 40);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.textView41, 41);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.textView42, 42);
        ActivityContentBinding.VIEW_IDS.put(ViewIds.textView43, 43);
    }
    
    public ActivityContentBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree once and returns an array indexed by slot, built from
        // the two tables above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 44, ActivityContentBinding.INCLUDES, ActivityContentBinding.VIEW_IDS));
    }
    
    private ActivityContentBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Slots 3, 39, 9 and 13 are passed as layouts and slots 40 to 43 as text views.
        super(dataBindingComponent, view, 0, (View)array[29], (View)array[37], (View)array[17], (View)array[26], (View)array[28], (View)array[21], (View)array[32], (View)array[24], (View)array[30], (View)array[19], (View)array[14], (View)array[18], (View)array[27], (View)array[16], (View)array[35], (View)array[23], (View)array[36], (View)array[34], (View)array[33], (View)array[31], (View)array[20], (View)array[15], (View)array[25], (View)array[22], (LinearLayout)array[3], (LinearLayout)array[39], (LinearLayout)array[9], (LinearLayout)array[13], (TextView)array[43], (TextView)array[42], (TextView)array[40], (TextView)array[41]);
        // -1 sets every bit; invalidateAll at the end of the constructor replaces it with 2 before
        // any bind runs.
        this.dirtyFlags = -1L;
        // The tags were only needed to locate these views during mapping, so they are cleared
        // afterwards.
        this.debugLayout.setTag(null);
        this.screenAwakeLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.appBarBinding = (BindingBase)array[38];
        // Registers the app bar binding as contained in this one, so this binding acts as its
        // container.
        this.setContainedBinding(this.appBarBinding);
        (this.linearLayout0 = (LinearLayout)array[0]).setTag(null);
        (this.linearLayout1 = (LinearLayout)array[1]).setTag(null);
        (this.linearLayout10 = (LinearLayout)array[10]).setTag(null);
        (this.linearLayout11 = (LinearLayout)array[11]).setTag(null);
        (this.linearLayout12 = (LinearLayout)array[12]).setTag(null);
        (this.linearLayout2 = (LinearLayout)array[2]).setTag(null);
        (this.linearLayout4 = (LinearLayout)array[4]).setTag(null);
        (this.linearLayout5 = (LinearLayout)array[5]).setTag(null);
        (this.linearLayout6 = (LinearLayout)array[6]).setTag(null);
        (this.linearLayout7 = (LinearLayout)array[7]).setTag(null);
        (this.linearLayout8 = (LinearLayout)array[8]).setTag(null);
        // Stores this binding on the root view so that it can later be found from the view.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setViewModel(final SettingViewModel viewModel) {
        // Stores the model without changing dirtyFlags or requesting a rebind; executeBindings
        // never reads it.
        this.viewModel = viewModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared under the lock before the work starts, so an invalidation that
            // arrives during the pass sets it again and is not lost.
            this.dirtyFlags = 0L;
        }
        // Runs the app bar binding's pending work synchronously as part of this pass.
        ViewDataBinding.executeBindingsOn(this.appBarBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's mask is non-zero or the included binding has work
        // of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings clears the whole mask whichever bits are set, so 2 simply marks a
            // full refresh.
            this.dirtyFlags = 2L;
        }
        // The included binding is invalidated first, so the rebind scheduled next finds it dirty
        // when executeBindings reaches it.
        this.appBarBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included layout observes the same lifecycle as this one.
        this.appBarBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 4 is accepted and sent to setViewModel; the cast throws
        // ClassCastException for any other type. Any other id returns false, which tells the
        // caller the variable was not consumed.
        if (4 == n) {
            this.setViewModel((SettingViewModel)o);
            return true;
        }
        return false;
    }
}
