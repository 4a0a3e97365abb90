/*
 * Shows the settings page for one chat conversation taken from dto.roomBo: a styled header, avatar
 * and name, pin and do-not-disturb switches, clear-history, search-history and add-member actions.
 * Each per-conversation setting is a query-string map keyed by roomId. The map is parsed from
 * ChatPreferences, changed in memory, then written back whole to MmkvStore under its own key.
 * Clearing history posts a TimestampHolder on EventBus, which this fragment also subscribes to and
 * answers with a toast. The isMatch flag switches the colour scheme and what an avatar tap does.
 */
package com.calsatra.owohim.business.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.PetMatch
import com.calsatra.databinding.FragmentImSingleUserDetailBinding
import com.calsatra.databinding.ViewSwitchBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.owohim.business.chat.SearchChatHistoryListActivity
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.business.search.SearchPersonListActivity
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.TimestampHolder
import com.calsatra.owohim.event.UserStatus
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.QueryStringUtil
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.MaskAnimator
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IMSingleUserDetailFragment : OwohFragment<FragmentImSingleUserDetailBinding, UnknowVM>() {

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.add_member_iv -> {
                val intent = Intent(context, SearchPersonListActivity::class.java)
                    .putExtra("bo", dto.roomBo)
                // A RESULT_OK under 10086 makes onFragmentResult call setResult(RESULT_OK) with no
                // data and then finishPage.
                startActivityForResult(intent, 10086)
            }
            R.id.clear_record_row -> {
                // The stored map is re-read on every tap, so entries saved by earlier clears of
                // other rooms are kept when this room is added.
                hashMapChatClear = QueryStringUtil.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>
                val roomId = dto.roomBo?.roomId ?: ""
                // A roomId containing "MATCHING" is treated as a group conversation and any other
                // as one-to-one; the same test drives is_group below and isHasMember in setup.
                val conversation =
                    if (roomId.contains("MATCHING")) ImConfigHelper.getGroupConversation(roomId)
                    else ImConfigHelper.getC2cConversation(roomId)
                // The time is read before the dialog opens, so confirming later saves the value
                // from the moment of the tap.
                val lastMessageTime =
                    ImConfigHelper.getLastMessageTime(conversation, 1)

                val dialog = OwohDialog().showDialog(
                    contentText = getString(R.string.group_chat_delete_alert),
                    positiveText = getString(R.string.common_ok),
                    negativeText = getString(R.string.common_cancel),
                    positiveListener = View.OnClickListener {
                        // A time of 0 stores nothing, but the event below is still posted, so the
                        // toast appears either way. Example: room "u42" with time 1234 adds
                        // u42=1234, and the whole map is serialized over record_clear_chat.
                        if (lastMessageTime != 0L) {
                            hashMapChatClear[dto.roomBo?.roomId ?: ""] = lastMessageTime.toString()
                            val queryMap = QueryStringUtil.toQueryString(hashMapChatClear)
                            MmkvStore.put("record_clear_chat", queryMap)
                        }

                        EventBus.getDefault().post(TimestampHolder())
                    },
                    positiveTextColor = ContextCompat.getColor(owohActivity, R.color.color_black),
                    positiveBackground = if (dto.roomBo?.isMatch == true) com.calsatra.R.drawable.fillet_positive_unselect_bg_match else {
                        if (dto.roomBo?.isMatch == false) {
                            com.calsatra.R.drawable.fillet_positive_unselect_bg
                        } else {
                            com.calsatra.R.drawable.fillet_positive_unselect_bg
                        }
                    }
                )
                // showDialog can return null, and in that case nothing is shown.
                dialog?.show(context)
            }
            R.id.search_history_row -> {
                val intent = Intent(context, SearchChatHistoryListActivity::class.java)
                    .putExtra("id", dto.roomBo?.roomId)
                    .putExtra("is_group", (dto.roomBo?.roomId ?: "").contains("MATCHING"))
                    .putExtra("bo", dto.roomBo)
                // Under 888, a RESULT_OK is passed upward with its data intent before this page
                // finishes.
                startActivityForResult(intent, 888)
            }
            R.id.user_face -> {
                // In a matching room the avatar opens pet details. Otherwise a UserStatus is
                // posted unless roomId contains "admin" in any case, so "Admin_1" is skipped.
                if (dto.roomBo?.isMatch == true) {
                    showPetDetailDialog(dto.roomBo?.petId ?: "")
                } else {
                    if (!(dto.roomBo?.roomId ?: "").contains("admin", true)) {
                        EventBus.getDefault().post(
                            UserStatus(
                                dto.roomBo?.roomId ?: ""
                            )
                        )
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup reads binding and dto, so it runs only once the view exists.
        initHeaderViews()
    }


    /**
     * These three maps are assigned in initHeaderViews (pin, disturb) and in the clear click
     * (clear). Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var hashMapTop: HashMap<String, String>
    lateinit var hashMapDisturb: HashMap<String, String>
    lateinit var hashMapChatClear: HashMap<String, String>

    private fun initHeaderViews() {
        binding.titleView.apply {
            if (dto.roomBo?.isMatch == true) {
                setBarBackgroundColor(
                    ContextCompat.getColor(
                        owohActivity,
                        com.calsatra.R.color.color_matching_tip
                    )
                )
                binding.title.setTextColor(Color.parseColor("#FFFFFF"))
                binding.leftIv1.setImageResource(com.calsatra.R.drawable.svg_arrow_left_white)
            } else {
                setBarBackgroundColor(
                    Color.parseColor("#FFFFFF")
                )
                binding.title.setTextColor(Color.parseColor("#000000"))
                binding.leftIv1.setImageResource(com.calsatra.R.drawable.svg_arrow_left_black)
            }
            binding.title.text = dto.roomBo?.name ?: ""
        }

        ImageBindingAdapters.loadHeadImage(
            binding.userFace as ImageView,
            dto.roomBo?.head
        )

        val conversationId = dto.roomBo?.roomId ?: ""
        // Ids "1" and "3" and any id containing "MATCHING" hide add-member and the pin row. For
        // example, "MATCHING_7" is hidden and "u42" is shown.
        val isHasMember = conversationId != "1" &&
                conversationId != "3" &&
                !conversationId.contains("MATCHING")
        binding.addMemberIv.visibility =
            if (isHasMember) View.VISIBLE else View.GONE
        binding.topChatRow.visibility = if (isHasMember) View.VISIBLE else View.GONE
        binding.userName.text = dto.roomBo?.name ?: ""

        setOnClickListeners(
            binding.addMemberIv,
            binding.searchHistoryRow,
            binding.clearRecordRow,
            binding.userFace
        )

        // A room is pinned when its roomId is a key; the key and the value are both the roomId.
        hashMapTop = QueryStringUtil.parseQueryString(ChatPreferences().top) as HashMap<String, String>
        binding.topChatRow.getSubViewBinding<ViewSwitchBinding>().apply {
            // The switch state is set before the listener is attached, so restoring it does not
            // trigger a write.
            sbIos.isChecked = hashMapTop.contains(conversationId)
            // Each toggle serializes the entire map and overwrites record_top, so the in-memory
            // map must stay the single source for this page.
            sbIos.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    hashMapTop[dto.roomBo?.roomId ?: ""] = dto.roomBo?.roomId ?: ""
                    val QueryMap = QueryStringUtil.toQueryString(hashMapTop)
                    MmkvStore.put("record_top", QueryMap)
                } else {
                    hashMapTop.remove(dto.roomBo?.roomId ?: "")
                    val QueryMap = QueryStringUtil.toQueryString(hashMapTop)
                    MmkvStore.put("record_top", QueryMap)
                }

            }
        }

        hashMapDisturb = QueryStringUtil.parseQueryString(ChatPreferences().noDisturb) as HashMap<String, String>
        binding.notDisturbRow.getSubViewBinding<ViewSwitchBinding>().apply {
            // Same key-presence rule as pinning, persisted under record_no_disturb.
            sbIos.isChecked = hashMapDisturb.contains(conversationId)
            sbIos.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    hashMapDisturb[dto.roomBo?.roomId ?: ""] = dto.roomBo?.roomId ?: ""
                    val QueryMap = QueryStringUtil.toQueryString(hashMapDisturb)
                    MmkvStore.put("record_no_disturb", QueryMap)
                } else {
                    hashMapDisturb.remove(dto.roomBo?.roomId ?: "")
                    val QueryMap = QueryStringUtil.toQueryString(hashMapDisturb)
                    MmkvStore.put("record_no_disturb", QueryMap)
                }
            }
        }
    }

    /**
     * Opens the pet-details sheet for petId, using it both as petId and as the PetMatch id. The
     * mask fades in at once and fades out from the sheet's onDismiss.
     */
    private fun showPetDetailDialog(petId: String) {
        val fragment = OtherPetDetailsFragment()
        fragment.show(
            context,
            OwohDto(
                petId = petId,
                _realMatch = PetMatch(id = petId)
            ), f = .4f
        )
        fragment.onDismiss = {
            MaskAnimator.fadeOutMask(binding.viewDialogBg)
        }
        MaskAnimator.fadeInMask(binding.viewDialogBg)
    }


    /** This page's own startActivityForResult answers here under its own request code (the activity sees another one). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the result so that the 888 and 10086 handling lives in one place.
        super.onActivityResult(requestCode, resultCode, data)
        onFragmentResult(requestCode, resultCode, data)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK leaves this page open whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 888) {
                // 从聊天搜索
                setResult(Activity.RESULT_OK, data)
                finishPage()
            }
            if (requestCode == 10086) {
                // 从添加群成员
                setResult(Activity.RESULT_OK)
                finishPage()
            }
        }
    }

    /**
     * Registration on the bus is what lets onEvent receive TimestampHolder.
     */
    override fun isEventBusEnabled(): Boolean = true


    @Subscribe
    fun onEvent(bo: TimestampHolder) {
        // Fires for every TimestampHolder on the default bus while registered, including the one
        // posted by the clear dialog.
        ToastUtils.showLong(context!!.getString(R.string.erased_suc))
    }

    /**
     * Only matching rooms turn immersive mode off; a null dto or roomBo counts as non-matching.
     */
    override val isImmersive get() = dto?.roomBo?.isMatch != true

    override fun getLayoutId(): Int = R.layout.fragment_im_single_user_detail
}
