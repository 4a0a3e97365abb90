/*
 * Renders hashtag search results as list rows, each either an offer to create a new tag or an
 * existing tag with its cover image, name and member count. `convert` hands each row to
 * `bindItem`, which attaches the row's data binding to the recycled view and fills it from the
 * `HashTag`. For existing tags, a single badge list owned by the adapter is rebuilt from the
 * item's event and join flags. That list is then passed to the name view together with the tag
 * text.
 */
package com.calsatra.ui.post.create.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.model.HashTag
import com.calsatra.databinding.ItemPublishSearchHashtagBinding
import com.calsatra.view.RoundBgSpan

class HashTagSearchAdapter(
    private val context: Context,
    list: List<HashTag>?
) : BaseQuickAdapter<HashTag, BaseViewHolder>(R.layout.item_publish_search_hashtag, list) {

    /**
     * Shared by all rows: each badge branch clears and refills it before calling `setBgText`, so
     * it holds only the badges of the row being bound.
     */
    private var bgTexts: MutableList<RoundBgSpan> = arrayListOf()

    override fun convert(helper: BaseViewHolder?, item: HashTag?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: HashTag?) {
        val itemView = helper?.itemView
        // The `!!` on `itemView` throws if the holder is null, so `bindItem` assumes a non-null
        // holder.
        val binding = DataBindingUtil.bind<ItemPublishSearchHashtagBinding>(itemView!!)
        // No existing tag matched the search: offer to create a new one
        if (item?.id.isNullOrEmpty()) {
            Glide.with(context).load(R.drawable.ic_search_image_topic).into(binding?.tagImage!!)
            binding.tagName.text = context.getString(R.string.no_hash_tag_u_want)
            // The searched text follows the create prompt, so the row shows which tag would be
            // created.
            binding.joinCount.text = context.getString(R.string.create_new_hash_tag) + item?.hashtag
        } else {
            Glide.with(context).load(item?.coverImage).into(binding?.tagImage!!)
            if (item != null) {
                when {
                    // Order matters because the first arm needs both flags, so a tag with event
                    // and join both true gets the event badge and then the joined badge. A tag
                    // with only one flag set falls to the arm for that flag. Flags are compared
                    // with `== true`, so a null flag counts as false.
                    item.event == true && item.join == true -> {
                        bgTexts.clear()
                        bgTexts.add(RoundBgSpan(context, R.color.color_62C4FF, context.getString(R.string.event), R.color.white))
                        bgTexts.add(RoundBgSpan(context, R.color.owoh_background_color, context.getString(R.string.joined), R.color.login_text))
                        binding.tagName.setBgText(item.hashtag!!, bgTexts)
                    }
                    item.event == true -> {
                        bgTexts.clear()
                        bgTexts.add(RoundBgSpan(context, R.color.color_62C4FF, context.getString(R.string.event), R.color.white))
                        binding.tagName.setBgText(item.hashtag!!, bgTexts)
                    }
                    item.join == true -> {
                        bgTexts.clear()
                        bgTexts.add(RoundBgSpan(context, R.color.owoh_background_color, context.getString(R.string.joined), R.color.login_text))
                        binding.tagName.setBgText(item.hashtag!!, bgTexts)
                    }
                    else -> {
                        // With neither flag set the name is shown as plain text with no badges.
                        binding.tagName.text = item.hashtag
                    }
                }
            }
            // The leading `""` makes the expression a string concatenation. For example, a
            // `memberCount` of 12 shows as 12 followed by the member-count label.
            binding.joinCount.text = "" +
                    item?.memberCount +
                    context.getString(R.string.owoh_group_mumber)
        }
    }
}
