/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.github.CymChad:BaseRecyclerViewAdapterHelper), which no registry serves. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** An adapter whose items pick their layout by their item type (addItemType maps a type to a layout). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : -255;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts == null ? 0 : layouts.get(viewType, 0);
    }
}
