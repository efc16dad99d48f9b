/*
 * Single-method callback that is handed a TrashListFragment.
 */
package unnamed;

import com.alvefen.memowidget.ui.trash.TrashListFragment;

public interface TrashListCallback {
    void onTrashListReady(TrashListFragment fragment);
}
