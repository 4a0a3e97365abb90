/*
 * Binds hash tag suggestions into the rows of a popup list. Each row shows an image, a name and a
 * second text line, and tapping the row hands the tag name to the listener given at construction.
 * convert passes straight to bindItem, which picks one of two layouts: an offer to create the tag
 * when the item has no id, or the existing tag with its member count.
 */
package com.calsatra.ui.base.widget

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.App
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.data.model.HashTagItem
import com.calsatra.ui.base.ImageLoader
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class PopupWindowAdapter(list: List<HashTagItem>, val listener: OnTagClickListener) : BaseQuickAdapter<HashTagItem, BaseViewHolder>(R.layout.item_publish_pop,list){


    /**
     * Both branches of bindItem report only the item name, so the listener cannot tell a new tag
     * from an existing one by the call alone.
     */
    interface OnTagClickListener {
        fun onTagClick(tag:String?)
    }

    public override fun convert(helper: BaseViewHolder?, item: HashTagItem?) {
        bindItem(helper, item)
    }
    protected fun bindItem(holder: BaseViewHolder?, item: HashTagItem?) {
        val imgHead = holder?.getView<QMUIRadiusImageView>(R.id.head)
        // an item without an id stands for a hash tag that does not exist yet
        if (item?.id.isNullOrEmpty()) {
            ImageLoader.with(App.instance() as Context)
                    .load(R.drawable.ic_search_image_topic).into(imgHead!!)
            holder?.setText(R.id.tag_name, App2.getInstance().getString(R.string.no_hash_tag_u_want))
            // The second line joins the create-tag text directly with the typed name, with no
            // separator added here.
            holder?.setText(R.id.tag_num, App2.getInstance().getString(R.string.create_new_hash_tag) + item?.name)

            holder?.itemView?.setOnClickListener({
                listener.onTagClick(item?.name)
            })
        } else {
            ImageLoader.with(App.instance() as Context).load(item?.image).into(imgHead!!)
            holder?.setText(R.id.tag_name, item?.name)
            // The count line puts the member count before the suffix string, so a memberCount of
            // 12 gives "12" followed by the group-member text.
            holder?.setText(R.id.tag_num,
                    "" + item?.memberCount +
                            App2.getInstance().getContext().getString(R.string.owoh_group_mumber))
            holder?.itemView?.setOnClickListener({
                listener.onTagClick(item?.name)
            })
        }
    }

}
