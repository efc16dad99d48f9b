// Stand-in for BaseRecyclerViewAdapterHelper's DraggableModule (com.chad.library, not served by any
// registry): marks an adapter whose rows can be reordered by dragging (see getDraggableModule).
package com.chad.library.adapter.base.module;

public interface DraggableModule {
}
