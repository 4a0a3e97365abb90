/*
 * Binds hashtag search rows in one of two forms, chosen by whether the item has an id. A row with
 * a null or empty id invites the user to create the typed tag, and any other row shows an existing
 * tag to join.
 */
package com.calsatra.ui.community.publish.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemPublishSearchHashtagBinding
import com.calsatra.model.HashTag as HashTagItem

class HashTagSearchAdapter(private val context: Context,
                           list: List<HashTagItem>?) :
        BaseQuickAdapter<HashTagItem, BaseViewHolder>(R.layout.item_publish_search_hashtag,
                list) {

    override fun convert(holder: BaseViewHolder?, item: HashTagItem?) {
        convertHashTag(holder, item)
    }

    protected fun convertHashTag(holder: BaseViewHolder?, hashTag: HashTagItem?) {
        val binding: ItemPublishSearchHashtagBinding? = DataBindingUtil.bind(holder?.itemView!!)
        // For example, an empty id with hashtag cats shows the topic icon, the no-such-tag text,
        // and the create text followed by cats.
        if (hashTag?.id.isNullOrEmpty()){
            //创建按钮
            Glide.with(context)
                    .load(R.drawable.ic_search_image_topic)
                    .into(binding?.avatar!!)
            binding.tagName.setText(context.getString(R.string.no_hash_tag_u_want))
            binding.joinCount.setText(context.getString(R.string.create_new_hash_tag)+hashTag?.hashtag)
        }else{
            //点击参加
            Glide.with(context)
                    .load(hashTag?.coverImage)
                    .into(binding?.avatar!!)
            binding.tagName.setText(hashTag?.hashtag)
            // The member count comes before the suffix string, so 12 members reads as 12 followed
            // by the suffix.
            binding.joinCount.setText("${hashTag?.memberCount}${context.getString(R.string.owoh_group_mumber)}")
        }

    }
}
