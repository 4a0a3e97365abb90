/*
 * Binds user search rows with an avatar image and a name taken from the followers model.
 */
package com.calsatra.ui.community.publish.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemPublishSearchUserBinding
import com.calsatra.model.FollowersItem as FollowUserData

class UserSearchAdapter(private val context: Context, data: List<FollowUserData>) :
        BaseQuickAdapter<FollowUserData, BaseViewHolder>(R.layout.item_publish_search_user,
                data) {

    override fun convert(holder: BaseViewHolder?, item: FollowUserData?) {
        convertUser(holder, item)
    }

    protected fun convertUser(holder: BaseViewHolder?, user: FollowUserData?) {
        val binding: ItemPublishSearchUserBinding? = DataBindingUtil.bind(holder?.itemView!!)
        // avatar resolves to the profilePicture extension below and is loaded with the adapter's
        // context; the name goes to userName.
        Glide.with(context)
                .load(user?.avatar)
                .into(binding?.avatar!!)
        binding.userName.setText(user?.name)

    }
}

/** A searched user's avatar is the profile picture. */
private val FollowUserData.avatar get() = profilePicture
