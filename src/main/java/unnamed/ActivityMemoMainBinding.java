/*
 * Holds the memo list screen's views as public final fields, so activity code reaches them without
 * lookups. A concrete binding such as ActivityMainBinding maps the inflated layout into slots and
 * passes each view to this constructor in its parameter order. That order is not slot order:
 * coordinatorLayout is slot 0, contentLayout slot 1, and selectionBar, slot 2, arrives after
 * searchList. Adding or removing a view means changing this signature and the subclass's super
 * call together.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.core.widget.ButtonV2View;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of the memo list screen (activity_main): the toolbar with its group and menu capsules,
 * the group title, the selection bar, the account and sync header, the memo and search lists, the
 * done button and the speed dial.
 */
public abstract class ActivityMemoMainBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ButtonV2View doneButton;
    public final LinearLayout groupCapsule;
    public final ImageView groupSelectButton;
    public final TextView groupTitle;
    public final RecyclerView memoList;
    public final ImageView menuButton;
    public final LinearLayout menuCapsule;
    public final RecyclerView searchList;
    /**
     * A nested binding rather than a view. ActivityMainBinding registers it as a contained binding
     * and observes it as local field 0, so its invalidation and pending state pass through the
     * parent.
     */
    public final InflateMainListSelectHeaderBinding selectionBar;
    public final ImageView selectionCancelButton;
    public final SpeedDialView speedDial;
    public final Toolbar toolbar;
    public final TextView toolbarGroupTitle;
    public final ImageView groupTintView;
    public final ImageView groupIconView;
    /**
     * Typed as a plain View, matching the subclass's cast of slot 17.
     */
    public final View groupBadgeView;
    public final TextView searchEmptyView;
    public final LinearLayout dragHeader;
    public final TextView dragHint;
    public final LinearLayout syncHeader;
    public final TextView syncHeaderTitle;
    public final TextView syncHeaderStatus;

    /**
     * localFieldCount is how many observables the subclass tracks; ActivityMainBinding passes 1,
     * for the selection bar. Each view is stored exactly as passed, with no null check.
     */
    protected ActivityMemoMainBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout,
            CoordinatorLayout coordinatorLayout, ButtonV2View doneButton, LinearLayout groupCapsule,
            ImageView groupSelectButton, TextView groupTitle, RecyclerView memoList, ImageView menuButton,
            LinearLayout menuCapsule, RecyclerView searchList, InflateMainListSelectHeaderBinding selectionBar,
            ImageView selectionCancelButton, SpeedDialView speedDial, Toolbar toolbar, TextView toolbarGroupTitle,
            ImageView groupTintView, ImageView groupIconView, View groupBadgeView, TextView searchEmptyView,
            LinearLayout dragHeader, TextView dragHint, LinearLayout syncHeader, TextView syncHeaderTitle,
            TextView syncHeaderStatus) {
        // The base binding sets up tracking for localFieldCount observed fields, which
        // onFieldChange in the subclass later reports against.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.doneButton = doneButton;
        this.groupCapsule = groupCapsule;
        this.groupSelectButton = groupSelectButton;
        this.groupTitle = groupTitle;
        this.memoList = memoList;
        this.menuButton = menuButton;
        this.menuCapsule = menuCapsule;
        this.searchList = searchList;
        this.selectionBar = selectionBar;
        this.selectionCancelButton = selectionCancelButton;
        this.speedDial = speedDial;
        this.toolbar = toolbar;
        this.toolbarGroupTitle = toolbarGroupTitle;
        this.groupTintView = groupTintView;
        this.groupIconView = groupIconView;
        this.groupBadgeView = groupBadgeView;
        this.searchEmptyView = searchEmptyView;
        this.dragHeader = dragHeader;
        this.dragHint = dragHint;
        this.syncHeader = syncHeader;
        this.syncHeaderTitle = syncHeaderTitle;
        this.syncHeaderStatus = syncHeaderStatus;
    }
}
