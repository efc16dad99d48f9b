/*
 * Lets the user reorder the main memo list by dragging, and turns the drop position into a pin
 * state. The constructor keeps providers for the binding, sections, adapter and RecyclerView, so
 * each callback reads their current values when it runs. getDragListener hands out one shared
 * OnItemDragListener. showList and hideList switch the adapter's drag mode, its check-all state
 * and the drag header views together. On drag end, a memo dropped above the last section header is
 * pinned with the current time, and one dropped below it is unpinned.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.memowidget.adapter.MainMemoListAdapter;
import com.alvefen.memowidget.core.db.DbMemoData;
import com.alvefen.memowidget.core.db.DbMemoGroupData;
import com.alvefen.memowidget.data.MainListSection;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function0;

/**
 * Handles drag-to-reorder functionality for main list.
 */
public final class MainListDragHandler {

    private final Context context;
    private final MainListViewModel dataSource;
    private final Function0<ActivityMemoMainBinding> bindingProvider;
    private final Function0<List<MainListSection>> sectionsProvider;
    private final Function0<MainMemoListAdapter> adapterProvider;
    private final Function0<RecyclerView> recyclerProvider;

    /**
     * Start position of the current drag; -1 until onItemDragStart writes it.
     */
    private int dragFromPosition = -1;

    public MainListDragHandler(
            Context context,
            MainListViewModel dataSource,
            Function0<? extends ActivityMemoMainBinding> bindingProvider,
            Function0<? extends List<MainListSection>> sectionsProvider,
            Function0<MainMemoListAdapter> adapterProvider,
            Function0<? extends RecyclerView> recyclerProvider) {
        this.context = context;
        this.dataSource = dataSource;
        // These unchecked casts only drop the wildcard. The providers are only invoked to produce
        // values, so nothing is ever passed into the narrower type.
        this.bindingProvider = (Function0<ActivityMemoMainBinding>) bindingProvider;
        this.sectionsProvider = (Function0<List<MainListSection>>) sectionsProvider;
        this.adapterProvider = adapterProvider;
        this.recyclerProvider = (Function0<RecyclerView>) recyclerProvider;
    }

    public OnItemDragListener getDragListener() {
        return dragListener;
    }

    /**
     * Created during field initialization, before the constructor body runs, so getDragListener
     * returns this same instance on every call.
     */
    private final OnItemDragListener dragListener = new OnItemDragListener() {

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int fromPos) {
            DebugLog.debug("TAG", "::onItemDragEnd");
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    ViewHaptics.applyDragEndEffect(itemView);
                }
            }

            List<MainListSection> sections = sectionsProvider.invoke();
            Integer startPinnedPos = null;

            // index of the last header in the list
            if (sections != null) {
                // Walks backwards from the end. After previous() returns an element, nextIndex()
                // gives that element's index. For sections [header, memo, header, memo, memo] the
                // loop stops at index 2.
                ListIterator<MainListSection> listIterator = sections.listIterator(sections.size());
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().isHeader()) {
                        startPinnedPos = listIterator.nextIndex();
                        break;
                    }
                }
            }

            // If no header is found, startPinnedPos stays null and the pin state is left alone. A
            // drop exactly on the header index also changes nothing.
            if (startPinnedPos != null && startPinnedPos >= 0) {
                if (startPinnedPos < fromPos) {
                    // dropped below the last header: unpin
                    DbMemoData target = null;
                    if (sections != null) {
                        // fromPos is the position passed to onItemDragEnd. With the example list,
                        // fromPos 3 or 4 unpins the memo and fromPos 1 pins it.
                        MainListSection section = sections.get(fromPos);
                        if (section != null) {
                            DbMemoGroupData groupData = section.getDbMemoGroupData();
                            if (groupData != null) {
                                target = groupData.getDbMemoData();
                            }
                        }
                    }
                    // Only fields on the memo object change here. A null section, group or memo
                    // skips the update.
                    if (target != null) target.isPinned = false;
                    if (target != null) target.pinnedTime = null;
                } else if (startPinnedPos > fromPos) {
                    DbMemoData target = null;
                    if (sections != null) {
                        MainListSection section = sections.get(fromPos);
                        if (section != null) {
                            DbMemoGroupData groupData = section.getDbMemoGroupData();
                            if (groupData != null) {
                                target = groupData.getDbMemoData();
                            }
                        }
                    }
                    if (target != null) target.isPinned = true;
                    if (target != null) {
                        // pinnedTime is taken from SyncDeviceHelper at the moment of the drop.
                        target.pinnedTime = SyncDeviceHelper.getCurrentTime(context);
                    }
                }
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder toViewHolder, int toPos) {
            DebugLog.debug("TAG", "::onItemDragMoving");

            // This fires on every move step, so the write happens only while the saved setting
            // differs from 50004; it then stores 50004 with "asc".
            if (dataSource.getSavedSetting(context) != 50004) {
                dataSource.saveDeviceSettings(context, 50004, "asc");
            }
        }

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            DebugLog.debug("TAG", "::onItemDragStart");
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    ViewHaptics.applyDragStartEffect(itemView);
                }
            }

            dragFromPosition = pos;
        }
    };

    /**
     * Enables dragging, then sets the adapter on the RecyclerView, turns on check-all and shows
     * the drag header and hint. binding is used without a null check, so the provider must return
     * a binding here. A null adapter is still set, which leaves the RecyclerView with no adapter.
     */
    public void showList() {
        MainMemoListAdapter adapter = adapterProvider.invoke();
        ActivityMemoMainBinding binding = bindingProvider.invoke();

        if (adapter != null) {
            BaseDraggableModule draggableModule = adapter.getDraggableModule();
            if (draggableModule != null) {
                draggableModule.setDragEnabled(true);
            }
        }

        recyclerProvider.invoke().setAdapter(adapter);
        if (adapter != null) {
            adapter.setShowCheckAll(true);
        }

        binding.dragHeader.setVisibility(View.VISIBLE);
        View dragHint = binding.dragHint;
        if (dragHint != null) {
            dragHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the steps of showList in reverse order: hides the drag header and hint first, then
     * disables dragging, sets the adapter again and turns check-all off.
     */
    public void hideList() {
        MainMemoListAdapter adapter = adapterProvider.invoke();
        ActivityMemoMainBinding binding = bindingProvider.invoke();

        binding.dragHeader.setVisibility(View.GONE);
        View dragHint = binding.dragHint;
        if (dragHint != null) {
            dragHint.setVisibility(View.GONE);
        }

        if (adapter != null) {
            BaseDraggableModule draggableModule = adapter.getDraggableModule();
            if (draggableModule != null) {
                draggableModule.setDragEnabled(false);
            }
        }

        recyclerProvider.invoke().setAdapter(adapter);
        if (adapter != null) {
            adapter.setShowCheckAll(false);
        }
    }
}
