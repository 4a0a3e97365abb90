/*
 * Edits one text attribute of a group in a dialog: the name, the introduction or the announcement,
 * chosen by dto.type as -1, -2 or -3. initView sets the title, the hint and the cancel button's
 * visibility for that type, fills the field from dto.pageFrom and routes both buttons to onClick.
 * The positive button rejects empty or unchanged text, then sends only the matching field through
 * ImConfigHelper.modifyGroupInfo. On success it posts the new text over EventBus and closes. dto
 * has to be set before the view is created, because initView reads it at once.
 */
package com.calsatra.owohim.business.chat.group

import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.DialogGroupEditInfoBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.owohim.VoidCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.NameHolder
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Descriptions:
 * GroupEditInfoDialog
 */
class EditextInfoDialog : OwohBaseDialogFragment<DialogGroupEditInfoBinding, UnknowVM>(), View.OnClickListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.negative -> this.dismiss()
            R.id.positive -> {
                // The text is used as typed, with no trimming, so input made only of spaces passes
                // the empty check.
                val newGroupIntro = binding.edit.text.toString()
                if (newGroupIntro.isEmpty()) {
                    ToastUtils.showShort(context!!.getString(R.string.content_hint))
                    return
                }
                // Only the variable for the current type gets the new text and the other two are
                // passed as null. If the type is none of -1, -2 or -3, all three stay null and the
                // request is still sent.
                var name: String? = null
                var intro: String? = null
                var notice: String? = null
                // type -1: group name, -2: group introduction, -3: group announcement
                when (dto?.type) {
                    -1 -> {
                        // pageFrom is the value the field was filled with in initView, so equal
                        // text means nothing was edited. For example, with name "Team" left as it
                        // is, a toast is shown and no request is made.
                        if (newGroupIntro == dto?.pageFrom) {
                            ToastUtils.showShort(context!!.getString(R.string.content_unchanged))
                            return
                        }
                        name = newGroupIntro
                    }
                    -2 -> {
                        if (newGroupIntro == dto?.pageFrom) {
                            ToastUtils.showShort(context!!.getString(R.string.content_unchanged))
                            return
                        }
                        intro = newGroupIntro
                    }
                    -3 -> {
                        if (newGroupIntro == dto?.pageFrom) {
                            ToastUtils.showShort(context!!.getString(R.string.content_unchanged))
                            return
                        }
                        notice = newGroupIntro
                    }
                }
                // A missing dto id becomes an empty group id.
                ImConfigHelper.modifyGroupInfo(
                    dto?.id ?: "", name, intro, notice, null, object : VoidCallback {
                        override fun onError(i: Int, s: String) {
                            ToastUtils.showShort(s)
                        }

                        override fun onSuccess() {
                            // GroupTextItem carries the edited type, or 0 when dto is null, so
                            // subscribers can tell which attribute changed.
                            EventBus.getDefault().post(GroupTextItem(dto?.type ?: 0, newGroupIntro))
                            when (dto?.type) {
                                -1 -> {
                                    // A name change also posts NameHolder, the same event
                                    // GroupNameEditFragment posts, so screens showing the group
                                    // name can update.
                                    EventBus.getDefault().post(NameHolder(newGroupIntro))
                                }
                                -2 -> {

                                }
                                -3 -> {

                                }
                            }
                            ToastUtils.showShort(R.string.modifi_suc)
                            // The result arrives asynchronously, so the dialog is dismissed only
                            // while it is still attached.
                            if (isAdded) this@EditextInfoDialog.dismiss()
                        }
                    })
            }
        }
    }

    private fun initView() {
        Log.e("Alex","***************intit"+dto?.id)
        binding.edit.setText(dto?.pageFrom)
        when (dto?.type) {
            -1 -> {
                binding.title.text = resources.getString(R.string.edit_group_name)
                binding.edit.hint = resources.getString(R.string.edit_group_name_tip)
                // The name variant hides the cancel button, while introduction and announcement
                // show it.
                binding.negative.visibility = View.GONE
            }
            -2 -> {
                binding.title.text = resources.getString(R.string.edit_group_profile)
                binding.edit.hint = resources.getString(R.string.edit_about_group)
                binding.negative.visibility = View.VISIBLE
            }
            -3 -> {
                binding.title.text = resources.getString(R.string.edit_group_announce)
                binding.edit.hint = resources.getString(R.string.eidit_gourp_annou_tip)
                binding.negative.visibility = View.VISIBLE
            }
        }
        // Places the cursor after the prefilled text.
        binding.edit.setSelection(binding.edit.text.toString().length)
        setOnClickListeners(binding.negative, binding.positive)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_group_edit_info;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
