/*
 * Full-page editor for a group's name. onViewCreated focuses the input and opens the keyboard,
 * fills in the current name, stores it as originalName and turns the title bar's right text into
 * the submit button. A TextWatcher keeps that button's selected state in step with the input.
 * submitName checks for empty and unchanged text and for the selected state, then sends only the
 * name through ImConfigHelper.modifyGroupInfo. On success it posts NameHolder, sets the result and
 * closes the page.
 */
package com.calsatra.owohim.business.chat.group

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.GroupNameEditBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.owohim.VoidCallback
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.NameHolder
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Descriptions:
 * 修改群名
 */
class GroupNameEditFragment : OwohFragment<GroupNameEditBinding, UnknowVM>() {

    /**
     * A snapshot of the prefilled text, compared in submitName to detect an unchanged name.
     */
    private var originalName: String = ""
    private var groupRoomBo: GroupRoomBo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupRoomBo = dto.groupRoomBo
        val input = binding.groupName
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.requestFocus()
        KeyboardUtils.showSoftInput(binding.groupName, 0)
        binding.titleView.setTitleContent(rightTitleText = resources.getString(R.string.common_ok))
        // The button starts unselected, and becomes selected only through the TextWatcher after
        // the user edits.
        binding.titleView.binding.rightTv.isSelected = false
        binding.titleView.binding.rightTv.setTextColor(ContextCompat.getColor(owohActivity, R.color.color_black))
        setOnClickListeners(binding.titleView.binding.rightTv)
        input.setText(groupRoomBo?.groupName)
        input.setSelection(binding.groupName.text.length)
        // Read after setText, so a null group name is stored as an empty string.
        originalName = binding.groupName.text.toString()
        // The listener is added after the prefill, so the initial setText does not change the
        // selected state.
        binding.groupName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Selected whenever the text is non-empty. The equality test matters only for
                // empty text, which can equal originalName only when the original was empty. For
                // example, with original "A", clearing the field gives false and typing "B" gives
                // true.
                binding.titleView.binding.rightTv.isSelected = binding.groupName.text.isNotEmpty().or(originalName == binding.groupName.text.toString())
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.right_tv -> {
                submitName()
            }
        }
    }

    private fun submitName() {
        if (binding.groupName.text.isEmpty()) {
            ToastUtils.showShort(context!!.getString(R.string.content_hint))
            return
        }
        if (originalName == binding.groupName.text.toString()) {
            ToastUtils.showShort(context!!.getString(R.string.content_unchanged))
            return
        }
        // Submission also needs the selected state, which only the TextWatcher sets.
        if (binding.titleView.binding.rightTv.isSelected) {
            // With no group, an empty id is sent.
            val id = groupRoomBo?.groupId ?: ""
            ImConfigHelper.modifyGroupInfo(id, binding.groupName.text.toString(), null, null, null, object : VoidCallback {
                override fun onError(i: Int, s: String) {
                    ToastUtils.showShort(s)
                }

                override fun onSuccess() {
                    ToastUtils.showShort(context!!.getString(R.string.modifi_suc))
                    val name = binding.groupName.text.toString()
                    // Lets subscribers showing the group name refresh it. EditextInfoDialog posts
                    // the same event for name edits.
                    EventBus.getDefault().post(NameHolder(name))
                    setResult(-1)
                    finishPage()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.group_name_edit
    }

    @Subscribe
    fun onEvent(holder: NameHolder) {
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

}
