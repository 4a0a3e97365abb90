/*
 * Shows a bottom popup over a dimmed window with three single-choice filter groups. Each group is
 * a list of StateButtons whose positions are the stored codes, so the fields of req index straight
 * into the lists. Taps edit the passed NearbyFilter in place, and done hands that same object to
 * the callback.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calsatra.R
import com.calsatra.databinding.PopFiltweAroundUserBinding
import com.calsatra.ui.location.post.NearbyFilter
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.base.BindingPopupWindow
import com.ralvotro.arch.ui.views.StateButton

class FilterAroundUserPop(context: Context) :
    BindingPopupWindow<PopFiltweAroundUserBinding>(
        R.layout.pop_filtwe_around_user,
        width = ViewGroup.LayoutParams.MATCH_PARENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        context = context
    ) {


    fun show(root: View, req: NearbyFilter, callback: (NearbyFilter) -> Unit) {
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0)
        setWindowAlpha(0.25f)

        val genderFilters =
            listOf(binding.filter00, binding.filter01, binding.filter02)
        val ageFilters = listOf(
            binding.filter10,
            binding.filter11,
            binding.filter12,
            binding.filter13,
            binding.filter14
        )
        val sortFilters = listOf(binding.filter20, binding.filter21)

        // Each code must lie within its list (0–2, 0–4, 0–1), or indexing throws; these calls mark
        // the current choice.
        genderFilters[req.genderCode].setNowState(1)
        ageFilters[req.ageRange].setNowState(1)
        sortFilters[req.orderByCode].setNowState(1)

        // Changes are written into req at once, so the caller's object keeps them even if the
        // popup closes without done being pressed.
        genderFilters.forEachIndexed { index, stateButton ->
            stateButton.setSafeOnClickListener {
                highlightSelectedOption(index, genderFilters)
                req.genderCode = index
            }
        }
        ageFilters.forEachIndexed { index, stateButton ->
            stateButton.setSafeOnClickListener {
                highlightSelectedOption(index, ageFilters)
                req.ageRange = index
            }
        }
        sortFilters.forEachIndexed { index, stateButton ->
            stateButton.setSafeOnClickListener {
                highlightSelectedOption(index, sortFilters)
                req.orderByCode = index
            }
        }

        binding.done.setSafeOnClickListener {
            dismissPopup()
            callback(req)
        }
    }

    /**
     * Clears the whole group and then sets one button, so each group has exactly one button in
     * state 1.
     */
    private fun highlightSelectedOption(selectedIndex: Int, views: List<StateButton>) {
        views.forEach { it.setNowState(0) }
        views[selectedIndex].setNowState(1)
    }
}
