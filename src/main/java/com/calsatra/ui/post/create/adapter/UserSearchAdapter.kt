/*
 * Shows user search results as rows holding an avatar and a name. `convert` passes each row to
 * `bindItem`, which binds the row view and fills both fields from the `FollowersItem`.
 */
package com.calsatra.ui.post.create.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.model.FollowersItem
import com.calsatra.databinding.ItemPublishSearchUserBinding

class UserSearchAdapter(
    private val context: Context,
    data: List<FollowersItem>
) : BaseQuickAdapter<FollowersItem, BaseViewHolder>(R.layout.item_publish_search_user, data) {

    override fun convert(helper: BaseViewHolder?, item: FollowersItem?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: FollowersItem?) {
        // Throws if the holder is null.
        val binding = DataBindingUtil.bind<ItemPublishSearchUserBinding>(helper?.itemView!!)
        // `userHead!!` throws if the binding is null; after this line `binding` is treated as
        // non-null.
        Glide.with(context).load(item?.profilePicture).into(binding?.userHead!!)
        // A null item leaves the name text empty.
        binding.userName.text = item?.name
    }
}
