/*
 * Shows a bottom popup with one non-cyclic wheel over the given PetType list. The IntHolder
 * carries the selected index: it sets the starting row, and every scroll writes back into it. The
 * confirm button dismisses the popup and then passes list[bo.value] to the callback.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.calsatra.R
import com.calsatra.databinding.PopSelectPetBinding
import com.calsatra.ui.event.PetType
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.base.BindingPopupWindow

class SelectPetTypePop(private val context: Context) :
    BindingPopupWindow<PopSelectPetBinding>(
        R.layout.pop_select_pet,
        FrameLayout.LayoutParams.MATCH_PARENT, 450, context
    ) {

    fun showPetTypes(
        anchor: View,
        list: List<PetType>,
        bo: IntHolder,
        callbacks: (PetType) -> Unit
    ) {
        setWindowAlpha(0.25f)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        binding.wheel.adapter = ArrayWheelAdapter(list)
        // bo.value must be a valid index of list, since it is used as given both here and on
        // confirm.
        binding.wheel.currentItem = bo.value
        binding.wheel.setGravity(Gravity.CENTER)
        binding.wheel.setCyclic(false)
        binding.wheel.setTextColorCenter(ContextCompat.getColor(context, R.color.color_62C4FF))
        binding.wheel.setTextColorOut(Color.parseColor("#40000000"))
        binding.wheel.setLineSpacingMultiplier(2.5f)
        binding.wheel.setOnItemSelectedListener {
            bo.value = it
        }
        // Cancelling leaves bo.value at the last scrolled row, so the holder keeps that index even
        // without a confirm.
        binding.cancel.setSafeOnClickListener {
            dismissPopup()
        }
        binding.sure.setSafeOnClickListener {
            dismissPopup()
            callbacks(list[bo.value])
        }
    }
}
