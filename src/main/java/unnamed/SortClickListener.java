/*
 * Handles clicks on the four sort rows of a MemoSortDialog. It reads the stored sort type and
 * order, logs a sort analytics event, works out the new order and applies it through the dialog's
 * static helpers. Those helpers refresh the labels, save the device settings and notify the
 * dialog's callback. A stored type below 1 counts as no sort and is treated as the update-date
 * sort 50002.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public final class SortClickListener implements View.OnClickListener {

    final Context context;
    final MemoSortDialog dialog;

    /**
     * The context is used for preference reads and the toast. The dialog supplies the analytics
     * manager, the group item and the helpers, so clicks only work after the dialog's show() has
     * run.
     */
    SortClickListener(Context context, MemoSortDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle params = new Bundle();
        MemoWidgetPrefs.PrefsHelper prefs = MemoWidgetPrefs.Companion;
        int orderRaw = prefs.getSortType(this.context);
        String currentOrder = prefs.getSortOrder(this.context);
        if (currentOrder == null) {
            currentOrder = "";
        }

        // Without a stored sort type, fall back to the update-date order.
        boolean isNoneSort = orderRaw < 1;
        int sortType = isNoneSort ? 50002 : orderRaw;
        // A null view yields a null id, which matches no row and ends at a return with no effect.
        Integer viewId = view != null ? view.getId() : null;
        int targetId = ViewIds.relativeLayoutSortInsert;
        if (viewId == null || viewId != targetId) {
            targetId = ViewIds.relativeLayoutSortUpdate;
            if (viewId == null || viewId != targetId) {
                targetId = ViewIds.relativeLayoutSortTitle;
                if (viewId == null || viewId != targetId) {
                    targetId = ViewIds.relativeLayoutSortUser;
                    if (viewId != null && viewId == targetId) {
                        // While a group item is set, the user-defined sort is refused with a
                        // toast, and nothing is logged or applied.
                        if (dialog.getGroupColorItem() != null) {
                            Toast.makeText(this.context, StringRes.customSortUnavailable, Toast.LENGTH_LONG).show();
                            return;
                        }

                        params.putString("type", "custom");
                        params.putString("order", "asc");
                        AnalyticsManager manager = MemoSortDialog.getAnalyticsManager(this.dialog);
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                        }
                        AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.sortEvent(), params), null, 1, null);
                        // For 50004 the stored order is flipped only when the user-defined sort is
                        // already active; otherwise it is kept. For example, stored 50004 "asc"
                        // becomes "desc", and stored 50001 "desc" stays "desc". The analytics
                        // event always records "asc" whatever order results.
                        String order = MemoSortDialog.toggleOrderFor(this.dialog, sortType, 50004, currentOrder);
                        MemoSortDialog.applySortFor(this.dialog, 50004, order);
                    }

                    // Also reached when the id matches no sort row, in which case nothing is
                    // logged or applied.
                    return;
                }

                params.putString("type", "title");
                // The analytics order is the stored order before any toggling, not the order that
                // gets applied.
                params.putString("order", currentOrder);
                AnalyticsManager manager = MemoSortDialog.getAnalyticsManager(this.dialog);
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                }
                AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.sortEvent(), params), null, 1, null);
                // Title starts ascending when switching from another sort and flips when it is
                // already active. For example, stored 50002 "desc" gives 50001 "asc", and a second
                // title click then gives "desc".
                String order = sortType == 50001 ? currentOrder : "asc";
                String newOrder = MemoSortDialog.toggleOrderFor(this.dialog, sortType, 50001, order);
                MemoSortDialog.applySortFor(this.dialog, 50001, newOrder);
            } else {
                params.putString("type", "update");
                params.putString("order", currentOrder);
                AnalyticsManager manager = MemoSortDialog.getAnalyticsManager(this.dialog);
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                }
                AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.sortEvent(), params), null, 1, null);
                // Update starts descending from another sort and flips when it is already active.
                // With no stored sort, sortType is 50002, so the stored order is toggled. An empty
                // order becomes "desc", since anything other than "desc" turns into "desc".
                String order = sortType == 50002 ? currentOrder : "desc";
                String newOrder = MemoSortDialog.toggleOrderFor(this.dialog, sortType, 50002, order);
                MemoSortDialog.applySortFor(this.dialog, 50002, newOrder);
            }
        } else {
            params.putString("type", "insert");
            params.putString("order", currentOrder);
            AnalyticsManager manager = MemoSortDialog.getAnalyticsManager(this.dialog);
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
            }
            AnalyticsManager.EventBuilder.send$default((new AnalyticsManager.EventBuilder(manager)).build().addEvent(AnalyticsEvents.INSTANCE.sortEvent(), params), null, 1, null);
            // Insert keeps and flips the stored order only when it is already the active sort;
            // otherwise it starts from "desc". For example, stored 50003 "desc" gives "asc", and
            // stored 50001 "asc" gives "desc".
            String order = !(sortType != 50003 || isNoneSort) ? currentOrder : "desc";
            String newOrder = MemoSortDialog.toggleOrderFor(this.dialog, sortType, 50003, order);
            MemoSortDialog.applySortFor(this.dialog, 50003, newOrder);
        }

    }
}
