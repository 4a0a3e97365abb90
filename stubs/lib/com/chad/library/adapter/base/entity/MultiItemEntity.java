/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.github.CymChad:BaseRecyclerViewAdapterHelper), which no registry serves. */
package com.chad.library.adapter.base.entity;

/** An item that tells which of a multi-type adapter's layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
