/*
 * Shows a group's introduction or notification as read-only text, or an empty placeholder when
 * there is nothing to show. The mode is picked by matching dto.title against the localized
 * introduction and notification titles. The introduction comes from dto.groupRoomBo, and the
 * notification from dto.obj cast to GroupRoomBo.
 */
package com.calsatra.owohim.business.chat.group

import android.os.Bundle
import android.util.Log
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.GroupShowInfoBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.ui.basenew.OwohFragment

class IMGroupInfoFragment : OwohFragment<GroupShowInfoBinding, UnknowVM>() {

    override fun getLayoutId(): Int {
        return R.layout.group_show_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInfo()
    }

    private fun showInfo() {
        binding.titleBar.setTitleContent(dto.title ?: "")
        // A title matching neither string leaves both views in their layout defaults.
        if (dto.title == resources.getString(R.string.group_chat_introduct)) {
            if (dto.groupRoomBo == null) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
            } else {
                Log.e("jordan", "intro: " + dto?.groupRoomBo?.groupIntroduction)
                binding.emptyLayout.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
                // A null introduction shows as empty text rather than as the empty layout.
                binding.content.text = (dto?.groupRoomBo?.groupIntroduction ?: "")
            }
        } else if (dto.title == resources.getString(R.string.group_chat_notifi)) {
            val bo = dto.obj as GroupRoomBo
            if (bo == null) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
            } else {
                Log.e("jordan", "groupNotification: " + bo.groupNotification)
                binding.emptyLayout.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
                binding.content.text = bo.groupNotification
            }
        }
    }
}
