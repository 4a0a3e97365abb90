/*
 * Binds each liker row with the avatar, the name, a follow button whose state comes from isMutual
 * and isFollowing, and a strip of photos. A follow click goes through PostVM, and the activity's
 * update observer redraws the row when the result arrives. A click elsewhere on the row opens that
 * user's profile screen. The items list is the activity's own list, so its appends show up here
 * after the activity notifies the adapter.
 */
package com.calsatra.ui.follow.like

import android.content.Intent
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ItemFollowBinding
import com.calsatra.model.data.FollowData
import com.calsatra.model.data.FollowUserData
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.profile.personal.otherpersonal.OtherPersonalDetailsActivity
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.ImageLoader
import com.calsatra.util.ext.ViewClicks

class LikePersonAdapter(private val items: List<FollowUserData>, private val vm: LikePersonVM, val postVM: PostVM)
    : BaseQuickAdapter<FollowUserData, BaseViewHolder>(R.layout.item_fans_follow, items) {

    override fun convert(holder: BaseViewHolder?, item: FollowUserData?) {

        bindItem(holder, item)

    }

    protected fun bindItem(holder: BaseViewHolder?, m: FollowUserData?) {
        val binding: ItemFollowBinding? = DataBindingUtil.bind<ItemFollowBinding>(holder!!.itemView)

        binding?.apply {
            ImageLoader.load(civHead, m?.avatar)
            tvUserName.setText(m?.userName)

            btn2.visibility = View.GONE

            // The signed-in user's own row shows no follow button.
            val isMe = m?.userId == App2.instance().session().userId()
            if (isMe) {
                btn1.visibility = View.GONE
            } else if (!isMe) {
                btn1.visibility = View.VISIBLE
            }
            // Button states are 1 for mutual, 2 for following only and 0 otherwise; mutual takes
            // priority when both flags are set.
            if (m?.isMutual == true) btn1.setState(1)
            else if (m?.isFollowing == true) btn1.setState(2)
            else btn1.setState(0)

            ViewClicks.onClick(btn1) {
                // The value returned by toggleFollowFlags is sent with the request as its item,
                // and the analytics event is tagged "LIKE".
                val f = postVM.toggleFollowFlags(m) as FollowUserData
                postVM.followOrUnFollowUser(m!!.userId, "user", item = f)
                val id = m?.userId
                AnalyticsUtil.trackFollow(it.context, "LIKE", id!!)

            }

            ViewClicks.onClick(root) {
                val intent = Intent(root.context, OtherPersonalDetailsActivity::class.java)
                var bundle = Bundle()
                bundle.putString("userID", m?.userId)
                // isContinue is false only when a logged-in user opens their own row; a logged-out
                // user always gets true.
                val isContinue = if (App2.instance().session().isLogin()) {
                    m?.userId != App2.instance().session().userId()
                } else {
                    true
                }
                bundle.putBoolean("is_show_otherpersonal_details", isContinue)
                intent.putExtra("bundle_tag", bundle)
                root.context.startActivity(intent)
            }

        }

        // removeAllViews runs in both branches so that a recycled row never keeps the photos of a
        // previous user.
        if (m != null) {
            if (m.photoCount > 0) {
                binding?.photoSetView?.removeAllViews()
                binding?.photoSetView?.setPhotos(buildPhotoUrls(m.photoCount, m.photos), null, null, true)
            } else {
                binding?.photoSetView?.removeAllViews()
            }
        }
    }

    /**
     * Returns exactly photosCount URLs, using photo avatars while they last and then the default
     * image; for example, a count of 3 with 1 photo gives the photo followed by two defaults.
     * photos must be non-null whenever the count is positive.
     */
    private fun buildPhotoUrls(photosCount: Int, photos: List<FollowData>?): List<String> {
        val out = ArrayList<String>()
        for (i in 0 until photosCount)
        if (i < photos!!.size) {
            val p = photos[i]
            out.add(p.avatar)
        } else {
            out.add("https://static.example/default/avatar.jpg")
        }
        return out
    }



}
