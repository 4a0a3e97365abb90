/*
 * Binds FollowersItem rows into a fans/follow item layout. Each row gets an avatar, a name, a
 * three-state follow button, and a stack of relationship avatars. Follow taps go through
 * postVm.followDebounced and are logged, and row taps open PersonalPageFragment. postVm has to be
 * initialised before the first follow tap.
 */
package com.calsatra.ui.follow

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.AppProviders
import com.calsatra.databinding.ItemFansFollowBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.UserInfo2
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class LikePersonAdapter protected constructor() : BaseQuickAdapter<FollowersItem, BaseViewHolder>(0) {
    lateinit var postVm: PostVM
        private set

    override fun convert(helper: BaseViewHolder?, item: FollowersItem) {
        // If binding is null, the safe calls in the photo-set step below do nothing, so the row is
        // left as is.
        val binding: ItemFansFollowBinding? = DataBindingUtil.bind(helper!!.itemView)
        if (binding != null) {
            ImageBindingAdapters.loadHeadImage(binding.avatarView, item.profilePicture)
            binding.tvUserName.text = item.name
            binding.btn2.visibility = View.GONE
            // The follow button is hidden on the current user's own row.
            var isSelf = item.id == AppProviders.prefs.currentUser.userId
            if (isSelf) {
                binding.btn1.visibility = View.GONE
            } else if (!isSelf) {
                binding.btn1.visibility = View.VISIBLE
            }
            // Button states: 1 for mutual following, 2 for isFollowed alone, and 0 for neither.
            if(item.isMutualFollowing){
                binding.btn1.setNowState(1)
            }else{
                if (item.isFollowed) {
                    binding.btn1.setNowState(2)
                } else {
                    binding.btn1.setNowState(0)
                }
            }
            item.type="user"
            binding.btn1.setSafeOnClickListener {
                postVm.followDebounced(item.id,item)
                // Logged with source "LIKE".
                StatsManager.trackUserFollow(it.context, "LIKE", item.id)
            }
            binding.root.setSafeOnClickListener {
                // A logged-out viewer, or a row belonging to someone else, opens the profile in
                // other-user mode.
                val isOtherUser = !AppProviders.prefs.currentUser.isLoggedIn() || item.id != AppProviders.prefs.currentUser.userId
                PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = item.id, isShowOther = isOtherUser))
            }
        }
        // Both branches clear the stack because rows are recycled; avatars are added only when
        // relationshipCount is above 0.
        if(item.relationshipCount>0){
            binding?.photoSetView?.removeAllViews()
            binding?.photoSetView?.setImages(buildPhotoUrls(item.relationshipCount,item.relationship), reverse = true)
        }else{
            binding?.photoSetView?.removeAllViews()
        }
    }

    // Pads the list with a placeholder picture up to the given count
    private fun buildPhotoUrls(count:Int,followList: List<UserInfo2>?): List<String> {
        // Example: a count of 4 with one relationship user gives one picture and three
        // placeholders.
        val urls = ArrayList<String>()
        for (i in 0 until count) {
            if (i< followList!!.size){
                urls.add(followList[i].profilePicture)
            }else{
                urls.add("https://images.example/placeholder/avatar.jpg")
            }
        }
        return urls
    }
}
