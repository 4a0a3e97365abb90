/*
 * Lets a group's owner view and edit either the group introduction (type 1) or the group
 * notification (type 2), while other members see it read-only. setupViews fills the editor from
 * dto.groupRoomBo and records a baseline text that the finish button is compared against.
 * submitNotice sends the edited text through ImConfigHelper.modifyGroupInfo, whose callback
 * actionListener either closes the page or, for notifications, also calls the view model's
 * updateGroupInfo. That result, and the author data for the notification header, come back through
 * stateLiveData in bindViewModel.
 */
package com.calsatra.owohim.business.chat.group

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.GroupNoticeAndInfoBinding
import com.calsatra.di.vm.GruopImVM
import com.calsatra.owohim.UserProfileListCallback
import com.calsatra.owohim.VoidCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.DateUtils
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.view.EditTextCount
import com.tencent.imsdk.TIMUserProfile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class GroupNoticeAndInfoFragment : OwohFragment<GroupNoticeAndInfoBinding, GruopImVM>() {

    /**
     * Maps each view-model state to the UI. Toast states show their resource text,
     * DismissToastState shows the loading indicator and IdleToastState hides it. The group-info
     * states fill or hide the notification header.
     */
    override fun bindViewModel(viewModel: GruopImVM) {
        super.bindViewModel(viewModel)
        viewModel.stateLiveData.observe(this, Observer {
            it?.let {
                when (it) {
                    is ErrorToastState -> ToastUtils.showShort(it.resId)
                    is FailToastState -> ToastUtils.showShort(it.resId)
                    is SuccessToastState -> ToastUtils.showShort(it.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is GruopImVM.GetAllGroupInfoListSuccess -> {
                        // Only the first item is used. An empty list leaves the header as
                        // setupViews left it: visible but unfilled.
                        if (it.data.items.isNotEmpty()) {
                            val uid = it.data.items[0].userId.toString()
                            // The timestamp is multiplied by 1000 because Date takes milliseconds,
                            // e.g. 1600 becomes 1,600,000 ms.
                            binding.time.text = DateUtils.formatDateTime(Date(it.data.items[0].timestamp * 1000))
                            // The profile lookup reports back through a callback. On error nothing
                            // changes, and an empty result only re-shows the title without an
                            // avatar or name.
                            ImConfigHelper.getUserProfiles(listOf(uid), object : UserProfileListCallback {
                                override fun onProfiles(result: List<TIMUserProfile>) {
                                    binding.title.visibility = View.VISIBLE
                                    if (result.isNotEmpty()) {
                                        ImageBindingAdapters.loadHeadImage(binding.avatar, result[0].faceUrl)
                                        binding.name.text = result[0].nickName
                                    }
                                }

                                override fun onError(code: Int, desc: String) {

                                }
                            })
                        }
                    }

                    is GruopImVM.GetAllGroupInfoListFail -> {
                        // A failed fetch hides the whole header row.
                        binding.title.visibility = View.GONE
                    }

                    is GruopImVM.UpdateGroupInfoSuccess -> {
                        // Reached only in notification mode, after actionListener's
                        // updateGroupInfo call. It closes the page with RESULT_OK, as the
                        // introduction path in actionListener does.
                        ToastUtils.showLong(context!!.getString(R.string.modifi_suc))
                        setResult(Activity.RESULT_OK)
                        finishPage()
                    }
                    is GruopImVM.UpdateGroupInfoFail -> {
                        // Unlike the success case, the page stays open here.
                        ToastUtils.showLong(context!!.getString(R.string.modifi_failed))
                    }

                }
            }
        })
    }

    /**
     * 群组改变事件
     */
    @Subscribe
    fun onEvent(info: GroupInfo) {

    }

    override fun getLayoutId(): Int {
        return R.layout.group_notice_and_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.right_tv -> {
                // Elvis binds tighter than !=, so the owner is compared with the user id or an
                // empty string. A non-owner gets an explanatory dialog instead of a submit.
                if (dto.groupRoomBo?.owner != AppProviders.getPrefs().userInfo.userId ?: "") {
                    OwohDialog().showDialog(
                        if (dto.type == 1) {
                            getString(R.string.edit_group_noti)
                        } else {
                            getString(R.string.edit_group_notice)
                        }, null, null, 1,
                        getString(R.string.group_chat_iknow)
                    )?.show(context)
                } else {
                    // An owner submits only when the text differs from the baseline, so tapping
                    // finish on unchanged text does nothing.
                    if (originalNotice != binding.etc.contentTv.text.toString())
                        submitNotice()
                }

            }
        }
    }

    /**
     * This is the baseline the finish button compares against; it is taken from
     * groupNotification for notifications and from groupIntroduction otherwise.
     */
    private var originalNotice = ""
    private fun setupViews() {
        // Only the group owner can type, and for everyone else the text stays read-only.
        binding.etc.contentTv.isEnabled = dto.groupRoomBo?.owner == AppProviders.getPrefs().userInfo.userId ?: ""
        originalNotice = (if (dto.type == 2) dto.groupRoomBo?.groupNotification else dto.groupRoomBo?.groupIntroduction) ?: ""
        binding.titleView.binding.rightTv.setTextColor(ContextCompat.getColor(owohActivity, R.color.color_black))
        // The finish button starts hidden, and only the TextWatcher below reveals it.
        binding.titleView.binding.rightTv.visibility = View.GONE
        binding.title.visibility = View.VISIBLE
        binding.etc.contentTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, with baseline "abc", typing "abcd" shows finish, and deleting back
                // to "abc" hides it again.
                if (s.toString() == originalNotice) {
                    binding.titleView.binding.rightTv.visibility = View.GONE
                } else {
                    binding.titleView.binding.rightTv.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.titleView.setTitleContent(
            rightTitleText = resources.getString(R.string.common_finish)
        )
        setOnClickListeners(binding.titleView.binding.rightTv)
        // isSelected tracks whether the text is non-empty, separately from the visibility rule.
        // Clearing a non-empty baseline leaves finish visible but unselected.
        binding.titleView.binding.rightTv.isSelected = false
        // Any type other than 1 or 2 leaves the title, hint and text unset.
        when (dto.type) {
            1 -> {
                binding.titleView.setTitleContent(getString(R.string.group_chat_introduct))
                binding.etc.hint = getString(R.string.group_chat_introduct_placeholder)
                binding.etc.text = dto.groupRoomBo?.groupIntroduction
            }
            2 -> {
                // Only notification mode fetches group info, and its reply fills the header in
                // bindViewModel.
                viewModel.getAllGroupInfo(dto.groupRoomBo?.groupId ?: "")
                binding.titleView.setTitleContent(getString(R.string.group_chat_notifi))
                binding.etc.hint = getString(R.string.group_chat_notifi_placeholder)

                binding.etc.text = dto.groupRoomBo?.groupNotification

            }
        }
        binding.etc.listener = object : EditTextCount.CountListener {
            override fun onLengthChanged(length: Int) {
                binding.titleView.binding.rightTv.isSelected = length > 0
            }
        }
    }

    /**
     * Shared by both modifyGroupInfo calls in submitNotice. On success it posts a GroupInfo event
     * on the default EventBus, the type that onEvent here subscribes to.
     */
    private val actionListener = object : VoidCallback {
        override fun onSuccess() {
            EventBus.getDefault().post(GroupInfo())
            // Notifications need a second step through the view model, and the page closes only
            // when UpdateGroupInfoSuccess arrives. Introductions finish right away.
            if (dto.type!! == 2) {
                viewModel.updateGroupInfo(
                    GroupAnnounce(
                        groupId = dto.groupRoomBo?.groupId ?: "",
                        content = binding.etc.content
                    )
                )
            } else {
                ToastUtils.showLong(context!!.getString(R.string.modifi_suc))
                setResult(Activity.RESULT_OK)
                finishPage()
            }

        }

        override fun onError(code: Int, desc: String) {
            // The SDK's description text is shown as is, and the page stays open.
            ToastUtils.showLong(desc)

        }
    }

    /**
     * Each branch sends only the field for the current mode, and any other type sends nothing.
     */
    private fun submitNotice() {
        when (dto.type) {
            1 -> {
                ImConfigHelper.modifyGroupInfo(id = dto.groupRoomBo?.groupId ?: "",
                    introduction = binding.etc.content,
                    listener = actionListener)
            }

            2 -> {
                ImConfigHelper.modifyGroupInfo(id = dto.groupRoomBo?.groupId ?: "",
                    notification = binding.etc.content,
                    listener = actionListener)
            }
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }
}
