/*
 * Shows a chat room's messages in a RecyclerView, optionally preceded by a header row that
 * previews up to four group images or events. getDefaultViewType turns each message into a numeric
 * view type from the class of its data and its MessageSource. createContentViewHolder passes that
 * number to ChatViewHolderFactory, which builds a holder wired to the ChatAdapterListener, and
 * bindContent then forwards each message to that holder's bindItem. onBindHeader reads the mutable
 * group, event, room and show flags at bind time, so changes to them appear only once the header
 * row is bound again.
 */
package com.calsatra.owohim.business.chat

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.ActListModel
import com.calsatra.response.ActivityListResponse
import com.calsatra.response.TencentGroupImageResponse
import com.calsatra.databinding.ChatGroupHeaderBinding
import com.calsatra.owohim.business.base.list.adapter.ContentVh
import com.calsatra.owohim.business.base.list.adapter.HeadVh
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.business.chat.item.ChatViewHolderFactory
import com.calsatra.owohim.business.chat.item.MessageSource
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.ui.album.GroupAlbumActivity
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.EventListActivity
import com.calsatra.util.ImageBindingAdapters

/**
 * Adapter for a chat room's messages. With a header layout, adapter position 0 is a header row and
 * each message sits one position later than its index in items.
 */
class ChatAdapter(
    context: Context,
    private val listener: ChatAdapterListener,
    layoutMode: Int,
    var group: TencentGroupImageResponse? = null,
    var event: ActivityListResponse? = null,
    var room: RoomBo? = null,
    var showAvatar: Boolean = false,
    var showEvents: Boolean = false,
    var showGroup: Boolean = false
) : RecyclerViewAdapter<ChatBo>(context, R.layout.item_room, layoutMode) {

    /**
     * Callbacks that the factory hands to every content holder it creates. The header uses its own
     * click handling and does not call onClearSelection itself.
     */
    interface ChatAdapterListener {
        fun onClearSelection()
        fun onImageClick(url: String)
        fun onVideoClick(thumbnailPath: String, videoPath: String)
        fun onAvatarClick(fromId: String, isMatch: Boolean)
        fun onSelectionChanged()
        fun onCopy()
        fun onReply()
        fun onForward()
        fun onDelete()
    }

    // View types: x000 for own messages, x001 for others' messages, 8888 for system messages
    override fun getDefaultViewType(position: Int): Int {
        // Without a header row the adapter position is the index into items. A group room has its
        // header from the start, before its group or event has loaded; a match chat has none.
        if (headerLayoutId <= 0) {
            // Here the adapter position is the index into items directly, so position 3 reads
            // items[3]; the !! throws if items has not been set.
            val chatBo = items!![position]
            // The thousands digit follows the data class (1 video, 2 MessageChatData, 3 file, 4
            // voice, 5 image) and the last digit follows the source (0 for MYSELF, 1 for OTHERS).
            // Any SYSTEM message, whatever its data, and any unlisted data class both map to 8888.
            // Example: an ImageMessageItem from OTHERS gives 5001.
            return when (chatBo.data) {
                is VideoMessageItem -> {
                    // Each inner when is used as an expression and has no else, so it compiles
                    // only while these three cases cover every MessageSource value. A new source
                    // value would have to be added to every block.
                    when (chatBo.itemType) {
                        MessageSource.MYSELF -> 1000
                        MessageSource.OTHERS -> 1001
                        MessageSource.SYSTEM -> 8888
                    }
                }
                is MessageChatData -> {
                    when (chatBo.itemType) {
                        MessageSource.MYSELF -> 2000
                        MessageSource.OTHERS -> 2001
                        MessageSource.SYSTEM -> 8888
                    }
                }
                is ImageMessageItem -> {
                    when (chatBo.itemType) {
                        MessageSource.MYSELF -> 5000
                        MessageSource.OTHERS -> 5001
                        MessageSource.SYSTEM -> 8888
                    }
                }
                is FileMessageItem -> {
                    when (chatBo.itemType) {
                        MessageSource.MYSELF -> 3000
                        MessageSource.OTHERS -> 3001
                        MessageSource.SYSTEM -> 8888
                    }
                }
                is VoiceMessageItem -> {
                    when (chatBo.itemType) {
                        MessageSource.MYSELF -> 4000
                        MessageSource.OTHERS -> 4001
                        MessageSource.SYSTEM -> 8888
                    }
                }
                else -> {
                    8888
                }
            }
        } else {
            if (position == 0) {
                val chatBo = items!![position - 1]
                return when (chatBo.data) {
                    is VideoMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> 1000
                            MessageSource.OTHERS -> 1001
                            MessageSource.SYSTEM -> 8888
                        }
                    }
                    is MessageChatData -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> 2000
                            MessageSource.OTHERS -> 2001
                            MessageSource.SYSTEM -> 8888
                        }
                    }
                    is ImageMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> 5000
                            MessageSource.OTHERS -> 5001
                            MessageSource.SYSTEM -> 8888
                        }
                    }
                    is FileMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> 3000
                            MessageSource.OTHERS -> 3001
                            MessageSource.SYSTEM -> 8888
                        }
                    }
                    is VoiceMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> 4000
                            MessageSource.OTHERS -> 4001
                            MessageSource.SYSTEM -> 8888
                        }
                    }
                    else -> {
                        8888
                    }
                }
            } else {
                // With a header, content positions are shifted by one, so position 1 reads
                // items[0]. Example: position 3 reads items[2], and if that holds a
                // VoiceMessageItem from MYSELF the result is 4000.
                val chatBo = items!![position - 1]
                // Unlike the branch without a header, this when is a statement: each arm returns
                // directly, and any case that does not return falls through to the shared return
                // after the block.
                when (chatBo.data) {
                    is VideoMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> return 1000
                            MessageSource.OTHERS -> return 1001
                            MessageSource.SYSTEM -> return 8888
                        }
                    }
                    is MessageChatData -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> return 2000
                            MessageSource.OTHERS -> return 2001
                            MessageSource.SYSTEM -> return 8888
                        }
                    }
                    is ImageMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> return 5000
                            MessageSource.OTHERS -> return 5001
                            MessageSource.SYSTEM -> return 8888
                        }
                    }
                    is FileMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> return 3000
                            MessageSource.OTHERS -> return 3001
                            MessageSource.SYSTEM -> return 8888
                        }
                    }
                    is VoiceMessageItem -> {
                        when (chatBo.itemType) {
                            MessageSource.MYSELF -> return 4000
                            MessageSource.OTHERS -> return 4001
                            // A SYSTEM voice message returns nothing here and falls through to the
                            // final return, so it still gets 8888, the same as every other SYSTEM
                            // message.
                            MessageSource.SYSTEM -> {}
                        }
                    }
                }
            }
            // Also reached for any data class that none of the arms above list, which matches the
            // else arm in the branch without a header.
            return 8888
        }
    }

    /**
     * ChatViewHolderFactory receives the view type code from getDefaultViewType, the listener and
     * the current showAvatar value. The result is cast unchecked to ContentVh<ChatBo>, so the
     * factory must return a holder for ChatBo. showAvatar is read when a holder is created, so
     * changing it later does not affect holders that already exist.
     */
    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): ContentVh<ChatBo> {
        return ChatViewHolderFactory.createViewHolder(
            context,
            viewType,
            parent,
            listener,
            showAvatar
        ) as ContentVh<ChatBo>
    }

    /**
     * Binds the header after the base class. The cast below means that any nonzero header layout
     * must be the ChatGroupHeaderBinding layout. The group block runs first and the event block
     * second, so when both apply, the event block's text, images and click listener replace the
     * group's.
     */
    override fun onBindHeader(vh: HeadVh<ChatBo>) {
        super.onBindHeader(vh)
        if (getHeaderLayoutId() != 0) {
            val binding = (vh.binding as ChatGroupHeaderBinding)
            // Views 2 to 4 are made visible again on every bind because the event branch below
            // sets unused slots to GONE. Without this reset, a later bind with more events would
            // leave those slots hidden.
            binding.headerIv2.visibility = View.VISIBLE
            binding.headerIv3.visibility = View.VISIBLE
            binding.headerIv4.visibility = View.VISIBLE
            // The group preview fills the header only when showGroup is set and the group has at
            // least one image. Otherwise this block leaves the header views as they were.
            if (showGroup) {
                if (!group?.images.isNullOrEmpty()) {
                    binding.relativeText.text =
                        AppProviders.resourceProvider.getString(R.string.user_profile_image_1)
                    // The !! relies on the non-empty check just above on the same property.
                    val images = group?.images!!
                    // The first images go into headerIv1 onward in order, and the remaining slots
                    // get the literal "1" with the placeholder resource. Example: two images put
                    // images[0] and images[1] in headerIv1 and headerIv2, and headerIv3 and
                    // headerIv4 get "1". Five or more images use only the first four. This block
                    // never hides a slot.
                    when (images.size) {
                        1 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                images[0].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                        }
                        2 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                images[0].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                images[1].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                        }
                        3 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                images[0].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                images[1].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                images[2].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                        }
                        else -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                images[0].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                images[1].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                images[2].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                images[3].thumbnailUrl,
                                R.mipmap.personal_middle_image
                            )
                        }
                    }
                    // Tapping the header opens GroupAlbumActivity with the group's id, its hashtag
                    // as "name" and PAGE "GROUP". Both extras are null-safe reads, so a group
                    // without group data sends null extras.
                    binding.rootLayout.setOnClickListener {
                        val intent = Intent(context, GroupAlbumActivity::class.java)
                        intent.putExtra("id", group?.group?.id)
                        intent.putExtra("name", group?.group?.hashtag)
                        intent.putExtra("PAGE", "GROUP")
                        context.startActivity(intent)
                    }
                }
            }
            // When showEvents is set, this block also controls whether the whole header root is
            // shown: it is visible when there are events and gone when there are none. In the
            // second case the root is hidden even if the group block above has just filled it.
            if (showEvents) {
                if (!event?.actList.isNullOrEmpty()) {
                    binding.root.visibility = View.VISIBLE
                    binding.relativeText.text =
                        AppProviders.resourceProvider.getString(R.string.city_event_rel_event)
                    val activities = event?.actList!!
                    // Each activity shown gets its cover image and its own click listener, and
                    // unused slots are set to GONE. Example: three activities fill headerIv1 to
                    // headerIv3 and hide headerIv4. Four or more fill all four slots with the
                    // first four activities and ignore the rest.
                    when (activities.size) {
                        0 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                        }
                        1 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                activities[0].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            // The per-image listener is separate from the rootLayout listener
                            // below. A tap on a clickable image goes to that image's
                            // EventClickListener, and a tap elsewhere in the header goes to
                            // rootLayout.
                            bindEventItem(binding.headerIv1, activities[0])
                            binding.headerIv2.visibility = View.GONE
                            binding.headerIv3.visibility = View.GONE
                            binding.headerIv4.visibility = View.GONE
                        }
                        2 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                activities[0].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                activities[1].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            bindEventItem(binding.headerIv1, activities[0])
                            bindEventItem(binding.headerIv2, activities[1])
                            binding.headerIv3.visibility = View.GONE
                            binding.headerIv4.visibility = View.GONE
                        }
                        3 -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                activities[0].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                activities[1].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                activities[2].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                "1",
                                R.mipmap.personal_middle_image
                            )
                            bindEventItem(binding.headerIv1, activities[0])
                            bindEventItem(binding.headerIv2, activities[1])
                            bindEventItem(binding.headerIv3, activities[2])
                            binding.headerIv4.visibility = View.GONE
                        }
                        else -> {
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv1,
                                activities[0].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv2,
                                activities[1].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv3,
                                activities[2].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            ImageBindingAdapters.loadImageWithPlaceholder(
                                binding.headerIv4,
                                activities[3].coverImg,
                                R.mipmap.personal_middle_image
                            )
                            bindEventItem(binding.headerIv1, activities[0])
                            bindEventItem(binding.headerIv2, activities[1])
                            bindEventItem(binding.headerIv3, activities[2])
                            bindEventItem(binding.headerIv4, activities[3])
                        }
                    }
                    // Replaces any group listener set above. The tap routes through PageRouter to
                    // EventListActivity with an OwohDto of type 2, an empty title and the current
                    // room, which may be null.
                    binding.rootLayout.setOnClickListener {
                        val dto = OwohDto(title = "", type = 2, roomBo = room)
                        PageRouter.startFragment(EventListActivity::class.java, dto)
                    }
                } else {
                    // Only this branch hides the root. When showEvents is false the root's
                    // visibility is not touched here, so it keeps whatever an earlier bind left.
                    binding.root.visibility = View.GONE
                }
            }
            // Runs after both blocks and checks only the data, not showGroup or showEvents. When
            // both the event list and the group images are non-empty, all four image views are
            // loaded with "1" and the placeholder. This overwrites what either block loaded, but
            // it leaves the text, visibility and click listeners as they are.
            if (!event?.actList.isNullOrEmpty() && !group?.images.isNullOrEmpty()) {
                ImageBindingAdapters.loadImageWithPlaceholder(
                    binding.headerIv1,
                    "1",
                    R.mipmap.personal_middle_image
                )
                ImageBindingAdapters.loadImageWithPlaceholder(
                    binding.headerIv2,
                    "1",
                    R.mipmap.personal_middle_image
                )
                ImageBindingAdapters.loadImageWithPlaceholder(
                    binding.headerIv3,
                    "1",
                    R.mipmap.personal_middle_image
                )
                ImageBindingAdapters.loadImageWithPlaceholder(
                    binding.headerIv4,
                    "1",
                    R.mipmap.personal_middle_image
                )
            }
        }
    }

    /**
     * Runs the base binding first. Then, for content holders only, it passes the message and the
     * adapter position to bindItem; other holder kinds get only the base binding.
     */
    override fun bindContent(vh: Vh<ChatBo>, item: ChatBo, position: Int) {
        super.bindContent(vh, item, position)
        if (vh is ContentVh<*>) {
            (vh as ContentVh<ChatBo>).bindItem(item, position)
        }
    }

    /**
     * Does nothing when recyclerView is null. The scroll is posted with a 100 ms delay instead of
     * running at once, so it happens only after the calling code has returned and any items just
     * added have been laid out.
     */
    fun scrollToBottom(recyclerView: RecyclerView?) {
        recyclerView?.run {
            postDelayed({
                // RecyclerView has no itemCount property, so itemCount here resolves to this
                // adapter's count, which includes the header row when there is one.
                smoothScrollToPosition(itemCount)
            }, 100)
        }
    }

    /**
     * Attaches an EventClickListener for the given activity to one header image. The activity is
     * passed as is, null included, and handling a tap is left to EventClickListener.
     */
    private fun bindEventItem(view: View, item: ActListModel?) {
        view.setOnClickListener(EventClickListener(item))
    }
}
