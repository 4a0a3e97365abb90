/*
 * Shows a mixed list of hashtag content as post or event cards in a RecyclerView. Each item is
 * treated as a HashTagContentBo. getItemViewType reads its type string, createHolder inflates the
 * matching layout, and onBindViewHolder passes the item to that holder. The holder decodes the
 * item's JSON payload with Gson into a post or event model and binds it. Tapping a card opens a
 * details fragment through PageRouter, and liking a post goes through the shared PostVM after a
 * login check.
 */
package com.calsatra.ui.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemTopicSubEventBinding
import com.calsatra.databinding.ItemTopicSubPostBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.PostData
import com.calsatra.owohim.business.base.list.adapter.ContentVh
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.ui.event.HashTagContentBo
import com.calsatra.ui.event.HashTagEventBo
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.calsatra.util.StatsManager
import com.calsatra.util.bindProfileClick
import com.calsatra.util.loadWhatSticker
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * Every item must be a HashTagContentBo whose obj is a JsonElement, because getItemViewType and
 * both holders cast to these types and throw a ClassCastException on anything else.
 */
class TopicSubAdapter<T> constructor(val context: Context, list: List<T>, postVM: PostVM) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list: List<T> = list

    private val postViewType = 1

    private var eventViewType = 0

    val postVM: PostVM = postVM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Maps the type string to a view type: "post" gives 1 and "event" gives 0. Any other string
     * falls back to 1, so unknown content is drawn as a post card.
     */
    override fun getItemViewType(position: Int): Int {
        val data = list[position];

        when((data as HashTagContentBo).type) {
            "post" -> {
                return postViewType
            }
            "event" -> {
                return eventViewType
            }
            else -> {
                return postViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val postViewHolder = holder as ContentVh<T>
        postViewHolder.bindItem(list[position], position)
    }

    inner class EventVH<T> constructor(binding: ViewDataBinding) : ContentVh<T>(binding) {
      override  fun bindItem(t: T, position: Int) {
            super.bindItem(t, position)
            val binding = getTypedBinding<ItemTopicSubEventBinding>()
            val gson = Gson()

            // The payload stays raw JSON until bind time, so it is decoded again, with a new Gson,
            // each time the holder is rebound.
            val data =  ((t as HashTagContentBo).obj as JsonElement)
            val event = gson.fromJson<HashTagEventBo>(data, HashTagEventBo::class.java)

            binding.setVariable(2, event)
            binding.itemTopicSubLayout.likeCount.setLike(0)
            binding.itemTopicSubLayout.cover.loadWhatSticker(event.coverImg)
            binding.itemTopicSubLayout.title.text = event.title
            binding.root.setSafeOnClickListener {
                if (event != null) {
                    // The Event handed to the details screen carries only the fields copied here
                    // from the decoded HashTagEventBo.
                    val preData = Event(id = event.eventID, title = event.title, startTime = event.startTime, maxPeople = event.maxPeople, coverImg = event.coverImg , releaseTime = event.releaseTime, address = event.address, city = event.city)
                    PageRouter.launchFragment(EventDetailsFragment::class.java, OwohDto(eventBo = preData))
                }
            }

        }

    }

    inner class PostVH<T> constructor(binding: ViewDataBinding) : ContentVh<T>(binding) {
        override  fun bindItem(t: T, position: Int) {
            super.bindItem(t, position)

            val binding = getTypedBinding<ItemTopicSubPostBinding>()
            val gson = Gson()

            val data =  ((t as HashTagContentBo).obj as JsonElement)
            val post =  gson.fromJson<PostData>(data, PostData::class.java)



            binding.setVariable(2, post)
            binding.itemTopicSubLayout.likeCount.setLike(1)
            binding.itemTopicSubLayout.cover.loadWhatSticker(post.coverImg)
            binding.itemTopicSubLayout.title.text = post.content

            binding.head.bindProfileClick(post.userId, post.petId, post.id)

            // The selected state mirrors isLikedByMe as decoded at bind time.
            binding.like.isSelected = post.isLikedByMe
            binding.like.setSafeOnClickListener(post) {
                // The block runs only if the login check lets the action through. The like count
                // text is then shown before likePost gets the listener's argument and the post,
                // and the like is tracked for stats.
                AppProviders.prefs.userAccount.checkLoginBeforeAction {
                    binding.nameView?.text = post.likeCountText
                    postVM.likePost(post.id,it, post)
                    StatsManager.trackPostLike(context, "NORMAL", "", post.id)
                }
            }

            binding.root.setSafeOnClickListener {
                // Only mediaType "image" opens the image screen, with just the id. Any other value
                // opens the video screen with the whole post and pageFrom "OTHER".
                if (post.mediaType == "image") {
                    PageRouter.launchFragment(PostImageDetailsFragment::class.java, OwohDto(id = post.id))
                } else {
                    val pageInfo = OwohDto()
                    pageInfo.postData = post
                    pageInfo.id = post.id
                    pageInfo.pageFrom = "OTHER"
                    PageRouter.launchFragment(VideoDetailsFragment::class.java, pageInfo)
                }
            }
        }

    }



    fun createHolder(parent: ViewGroup, viewType: Int): ContentVh<T> {
        // Only viewType 0 inflates the event layout, and every other value inflates the post
        // layout, which matches the fallback in getItemViewType.
        if (viewType == eventViewType) {
            val binder: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_topic_sub_event, parent, false)
            return EventVH<T>(binder)
        } else {
            val binder: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_topic_sub_post, parent, false)
            return PostVH(binder)
        }
    }

    fun bindHolder(holder: ContentVh<T>, position: Int) {
         holder.bindItem(list[position], position)
    }
}
