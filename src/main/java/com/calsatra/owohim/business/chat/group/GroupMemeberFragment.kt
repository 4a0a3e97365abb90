/*
 * Shows the members of a group as a five-column grid of avatars and nicknames. onViewCreated takes
 * the group from dto, clears the shared member list and sets up the RecyclerView, which starts the
 * load. Loading takes two stages: ImConfigHelper.loadGroupMembers returns member entries whose
 * user ids are collected, and getUserProfiles then turns those ids into profiles. The profiles are
 * appended to the list the adapter displays. Tapping a member opens PersonalPageFragment unless
 * the id is "admin".
 */
package com.calsatra.owohim.business.chat.group

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentGroupMemberBinding
import com.calsatra.databinding.ItemMemberHeadBinding
import com.calsatra.di.vm.GroupDetailsVM
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.UserProfileListCallback
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.ImageBindingAdapters
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMUserProfile
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * Descriptions:
 * 群成员
 */
class GroupMemeberFragment : OwohFragment<FragmentGroupMemberBinding, GroupDetailsVM>() {

    /**
     * Assigned in onViewCreated before initRecyclerView starts the load that reads groupId.
     */
    private lateinit var groupRoomBo: GroupRoomBo
    /**
     * This same list instance is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private val members = mutableListOf<TIMUserProfile>()
    val adapter by lazy {
        UserRVAdapter(members)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to a default GroupRoomBo when dto carries none, so groupRoomBo is always
        // initialized.
        groupRoomBo = dto.groupRoomBo ?: GroupRoomBo()
        members.clear()
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_member
    }

    private fun initRecyclerView() {
        binding.rv.layoutManager = GroupGridLayoutManger(owohActivity, 5)
        binding.rv.setHasFixedSize(true)
        binding.rv.adapter = adapter
        loadGroupMembers()
    }

    private fun loadGroupMembers() {
        ImConfigHelper.loadGroupMembers(groupRoomBo.groupId, object : ObjectListCallback {
            override fun onItems(list: List<Any>?) {
                val identifiers = mutableListOf<String>()
                list?.forEach {
                    // Every item is cast to TIMGroupMemberInfo, and any other type throws
                    // ClassCastException.
                    val member = it as TIMGroupMemberInfo
                    identifiers.add(member.user)
                }
                // A null list gives an empty identifier list, which is still passed on to the
                // profile fetch.
                fetchProfiles(identifiers)
            }

            override fun onError(i: Int, s: String) {
                ToastUtils.showShort(s)
            }
        })
    }

    private fun fetchProfiles(identifiers: List<String>) {
        ImConfigHelper.getUserProfiles(identifiers, object : UserProfileListCallback {
            override fun onProfiles(result: List<TIMUserProfile>) {
                // Results are appended; onViewCreated clears members before each load.
                members.addAll(result)
                adapter.notifyDataSetChanged()
            }

            override fun onError(i: Int, s: String) {
                ToastUtils.showShort(s)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class UserRVAdapter(list: List<TIMUserProfile>) :
        BaseQuickAdapter<TIMUserProfile, BaseViewHolder>(R.layout.item_member_head, list) {
        override fun convert(helper: BaseViewHolder?, item: TIMUserProfile?) {
            bindMember(helper, item)
        }

        protected fun bindMember(holder: BaseViewHolder?, item: TIMUserProfile?) {
            if (holder == null) return
            // bind returns null when the item view has no data-binding layout, and the safe calls
            // below then skip the name and the image.
            val result = DataBindingUtil.bind<ItemMemberHeadBinding>(holder.itemView)
            result?.name?.text = item?.nickName
            ImageBindingAdapters.loadWhatSticker(result?.head, item?.faceUrl, null)

            holder.itemView.setSafeOnClickListener {
                val id = item!!.identifier
                // the admin account has no personal page
                if (!id.equals("admin", ignoreCase = true)){
                    // isShowOther is true only when the tapped member is not the logged-in user.
                    PageRouter.startFragment(PersonalPageFragment::class.java,
                        OwohDto(userId = id, isShowOther = id != AppProviders.prefs.loginUser.userId))
                }
            }
        }
    }
}
