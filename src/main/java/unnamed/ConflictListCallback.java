/*
 * Callback interface that receives a ConflictListFragment when it attaches.
 */
package unnamed;

import com.alvefen.memowidget.ui.conflict.ConflictListFragment;

public interface ConflictListCallback {
    void onAttach(ConflictListFragment conflictListFragment);
}
