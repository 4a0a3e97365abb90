/*
 * Shows an event's content entries as a list of text, image and video rows. In editable mode it
 * lets the user type into text rows and delete any row. Each entry's type picks its row holder
 * through getItemViewType and onCreateViewHolder, and each holder's bindItem fills the row from
 * the entry. The adapter and its holders share one mutable list: typing writes into the bound
 * entry, and delete buttons remove the entry from that list and then notify the removal so the
 * rows below shift up.
 */
package com.calsatra.ui.event

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.ItemEventContentEditBinding
import com.calsatra.databinding.ItemEventContentImageBinding
import com.calsatra.databinding.ItemEventContentTextBinding
import com.calsatra.databinding.ItemEventContentVideoBinding
import com.calsatra.di.vm.EventVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.business.base.list.adapter.ContentVh
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.ImageBrowser
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * The list is held by reference, so removals done by the rows change the caller's list too;
 * editable decides which text layout is used and whether delete buttons show.
 */
class EventDragAdapter(val context: Context,
                       val list: ArrayList<EventContentData>,
                       val editable: Boolean,
                       val eventVM: EventVM,
                       val shareVM: ShareVM) : RecyclerView.Adapter<ContentVh<EventContentData>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVh<EventContentData> {
        // With editable true, a type-1 entry becomes 0 and gets EditVH; with editable false it
        // stays 1 and falls to TextVH. An entry whose type is already 0 reaches EditVH in both
        // modes.
        var holderType = viewType
        //编辑模式下，文本类型使用可编辑的布局
        if (holderType == 1) {
            holderType = if (!editable) 1 else 0
        }
        //0:编辑 2:图片 3:视频 其他:文本
        return when (holderType) {
            0 -> {
                EditVH(DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.item_event_content_edit, parent, false)) as ContentVh<EventContentData>
            }
            2 -> {
                ImageVH(DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.item_event_content_image, parent, false)) as ContentVh<EventContentData>
            }

            3 -> {
                VideoVH(DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.item_event_content_video, parent, false)) as ContentVh<EventContentData>
            }
            else -> {
                TextVH(DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.item_event_content_text, parent, false)) as ContentVh<EventContentData>
            }
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The entry's own type is the view type, which onCreateViewHolder then maps to a holder.
        return list!![position]!!.type
    }

    override fun onBindViewHolder(holder: ContentVh<EventContentData>, position: Int) {
        holder.bindItem(list!![position], position)
    }

    /**
     * Text row with an editable field; the same holder is reused for different entries as the list
     * scrolls.
     */
    inner class EditVH internal constructor(binding: ItemEventContentEditBinding) : ContentVh<EventContentData?>(binding) {
        /** The entry this row shows: what is typed goes into it (the row's binding binds no text). */
        private var bound: EventContentData? = null

        init {
            // The watcher is added once per holder, not on every bind, and always writes into
            // whichever entry is bound at that moment.
            binding.content.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) { bound?.content = s.toString() }
            })
        }

        override fun bindItem(t: EventContentData?, position: Int) {
            super.bindItem(t, position)
            // Set before the setText call below, so the change that setText triggers is written
            // into this entry rather than into the one the holder showed before.
            bound = t
            val binding = binding as ItemEventContentEditBinding
            binding.setVariable(2, t)
            if (editable) {
                binding.del.visibility = View.VISIBLE
            } else {
                // Read-only mode drops the field's background and hides the delete button.
                binding.content.background = null
                binding.del.visibility = View.GONE
            }
            binding.content.setText(t?.content)
            if (t?.content.isNullOrEmpty()){
                //新添加的内容，自动获取焦点
                binding.content.requestFocus()
            }
            // Copies the text now in the field into the entry at this position.
            list[position].content = binding.content.text.toString()

            binding.del.setSafeOnClickListener {
                binding.content.clearFocus()
                // The index is looked up at click time, since earlier deletions may have shifted
                // this row after it was bound; an index of -1 means the entry is already gone, and
                // then nothing is notified.
                val index = list.indexOf(t)
                list.remove(t)
                if (index >= 0) notifyItemRemoved(index)
            }
        }
    }

    inner class TextVH internal constructor(binding: ItemEventContentTextBinding) : ContentVh<EventContentData?>(binding) {
        override fun bindItem(t: EventContentData?, position: Int) {
            super.bindItem(t, position)
            val binding = binding as ItemEventContentTextBinding
            binding.setVariable(2, t)
            binding.content.text = t?.content
            binding.content.background = null
            binding.del.visibility = View.GONE
        }
    }

    inner class ImageVH internal constructor(binding: ItemEventContentImageBinding) : ContentVh<EventContentData?>(binding) {
        override fun bindItem(t: EventContentData?, position: Int) {
            super.bindItem(t, position)
            val binding = binding as ItemEventContentImageBinding
            // With no url, the image comes from localUri, falling back to the null or empty url;
            // when a url is set, it always wins.
            if (t?.url.isNullOrEmpty()) {
                ImageBindingAdapters.loadWhatSticker(binding.content, t?.localUri ?: t?.url, null)
            } else {
                ImageBindingAdapters.loadWhatSticker(binding.content, t?.url, null)
            }
            if (editable) {
                binding.del.visibility = View.VISIBLE
                // Edit mode caps the image at 194dp high, while read-only mode shows it at full
                // height.
                binding.content.maxHeight = SizeUtils.dp2px(194f)
            } else {
                binding.del.visibility = View.GONE
                binding.content.maxHeight = Int.MAX_VALUE
            }
            binding.content.setSafeOnClickListener {
                val params: ArrayList<PhotoBrowseParams> = arrayListOf()
                val item = PhotoBrowseParams()
                // Uses the same source as the displayed image, turned into a string, as both the
                // full and the thumbnail image.
                val shown = if (t?.url.isNullOrEmpty()) (t?.localUri ?: t?.url)?.toString() else t?.url
                item.originalUrl = shown
                item.thumbnailUrl = shown
                params.add(item)
                // context must be an Activity here, or the cast throws.
                ImageBrowser.showImages(context as Activity, params, 0, shareVM)
            }
            binding.del.setSafeOnClickListener {
                val index = list.indexOf(t)
                list.remove(t)
                if (index >= 0) notifyItemRemoved(index)
            }
        }
    }

    inner class VideoVH internal constructor(binding: ItemEventContentVideoBinding) : ContentVh<EventContentData?>(binding) {
        override fun bindItem(t: EventContentData?, position: Int) {
            super.bindItem(t, position)
            val binding = binding as ItemEventContentVideoBinding
            if (editable) {
                binding.del.visibility = View.VISIBLE
            } else {
                binding.del.visibility = View.GONE
            }
            binding.player.visibility = View.VISIBLE
            //隐藏返回和全屏按钮
            val backView = binding.player.backButton
            backView.visibility = View.GONE
            val fullscreenView = binding.player.fullscreenButton
            fullscreenView.visibility = View.GONE

            // Player setup is left to eventVM, given the entry's resolved uri and thumbnail; both
            // are null if the entry is null.
            eventVM.setupPlayer(binding.player, t?.resolveUri(), t?.thumbnailUrl)
            binding.del.setSafeOnClickListener {
                val index = list.indexOf(t)
                list.remove(t)
                // Releases every video through the shared manager, not only this row's player,
                // before the row is removed.
                GSYVideoManager.releaseAllVideos() //停止播放
                if (index >= 0) notifyItemRemoved(index)
            }
        }
    }

}
