/*
 * Shows a bottom popup with two linked wheels: a top-level list, and the children of the selected
 * entry. The data is built from CategoryNode trees that CacheUtil loads. showCityPicker fills
 * provinces and cityGroups once per instance and positions the wheels from the ids or indexes
 * stored in the SaveCitySelect. It rebuilds the second wheel whenever the first wheel changes.
 * Confirming writes the chosen indexes back into that object and passes a combined name and one id
 * to the callback.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.response.CategoryNode
import com.calsatra.databinding.PopSelectCityBinding
import com.calsatra.util.CacheUtil
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.base.BindingPopupWindow

class SelectCityPop(private val context:Context) : BindingPopupWindow<PopSelectCityBinding>(R.layout.pop_select_city,
    FrameLayout.LayoutParams.MATCH_PARENT, 450, context) {


    /**
     * Loaded once, on first access, with the flag true; foreignCities is loaded the same way with
     * false.
     */
    val chinaCities by lazy { CacheUtil.getDistricts(true) }

    val foreignCities by lazy { CacheUtil.getDistricts(false) }

    private val provinces = mutableListOf<CategoryNode>()

    private val cityGroups = mutableListOf<List<CategoryNode>>()

    /**
     * Decided on the first show from the prefs region. Later shows keep this value even if the
     * region changes, because the lists are no longer empty.
     */
    private var filledChina = true


    /**
     * Keeps the two lists index-aligned, so that cityGroups[i] holds the children of provinces[i];
     * both wheels rely on this.
     */
    private fun fillCities(list: List<CategoryNode>) {
        provinces.clear()
        cityGroups.clear()
        list.forEach {
            provinces.add(it)
            cityGroups.add(it.children)
        }
    }

    fun showCityPicker(anchor: View, bo: SaveCitySelect, callbacks: (String, String) -> Unit) {
        setWindowAlpha(0.25f)

        // 首次显示时按地区填充省市数据
        if (provinces.size == 0 && cityGroups.size == 0) {
            filledChina = AppProviders.prefs.region == "china"
            if (filledChina) fillCities(chinaCities)
            else fillCities(foreignCities)
        }

        // 根据已保存的 id 定位滚轮位置
        if (bo.level2Id?.isNotEmpty() == true) {
            // With no parent id, the saved level2Id is matched against the top-level entries and
            // the second wheel starts at 0. A missed match falls back to index 0.
            if (bo.level1Id.isNullOrBlank()) {
                bo.level1 = provinces.indexOfFirst { it.id == (bo.level2Id ?: "") }.coerceAtLeast(0)
                bo.level2 = 0
            } else {
                bo.level1 = provinces.indexOfFirst { it.id == (bo.level1Id ?: "") }.coerceAtLeast(0)
                // The child lookup runs only when the chosen entry has children; otherwise level2
                // keeps its earlier value.
                if (provinces.size > bo.level1 && provinces[bo.level1].children.size > 0) {
                    bo.level2 = cityGroups[bo.level1].indexOfFirst { it.id == (bo.level2Id ?: "") }.coerceAtLeast(0)
                }
            }
            // Clearing the ids makes later shows start from the stored indexes instead of
            // searching again.
            bo.level1Id = null
            bo.level2Id = null
        }

        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        var adapter = ArrayWheelAdapter(provinces)
        val items2 = mutableListOf<CategoryNode?>()
        // A mutable copy, so the first wheel's listener can swap its contents in place.
        items2.addAll(cityGroups[bo.level1])
        var adapter2 = ArrayWheelAdapter(items2)
        binding.wheel1.setAdapter(adapter)
        binding.wheel1.currentItem = bo.level1
        binding.wheel1.setGravity(Gravity.CENTER)
        binding.wheel1.setCyclic(false)
        binding.wheel1.setTextColorCenter(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.wheel1.setTextColorOut(Color.parseColor("#40000000"))
        binding.wheel1.setLineSpacingMultiplier(2.5f)
        binding.wheel2.setAdapter(adapter2)
        binding.wheel2.currentItem = bo.level2
        binding.wheel2.setGravity(Gravity.CENTER)
        binding.wheel2.setCyclic(false)
        binding.wheel2.setTextColorCenter(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.wheel2.setTextColorOut(Color.parseColor("#40000000"))
        binding.wheel2.setLineSpacingMultiplier(2.5f)
        var select1 = bo.level1
        var select2 = bo.level2
        binding.wheel1.setOnItemSelectedListener {
            select1 = it
            items2.clear()
            items2.addAll(cityGroups[it])
            // An empty group gets a single null row so the second wheel is never empty.
            if (items2.size == 0) items2.add(null)
            adapter2 = ArrayWheelAdapter(items2)
            binding.wheel2.setAdapter(adapter2)
        }
        binding.wheel2.setOnItemSelectedListener {
            // With the null placeholder this is 0, which the confirm handler treats as no child.
            select2 = if (items2.size > 0) it else 0
        }
        binding.cancel.setSafeOnClickListener {
            dismissPopup()
        }
        binding.sure.setSafeOnClickListener {
            bo.level1 = select1
            bo.level2 = select2
            val level2Id: String
            val level1Id: String
            val level2Name: String
            val level1Name: String
            // Nodes are read from the source list matching filledChina, which holds the same nodes
            // as provinces. For example, parent "A" with child "B" at level2 yields the name "AB"
            // and the child's id. With no child at that index, the result is just "A", and because
            // level2Id stays empty, the parent's id is returned.
            if (filledChina) {
                level1Id = chinaCities[bo.level1].id
                level1Name = chinaCities[bo.level1].name
                if (chinaCities[bo.level1].children.size > bo.level2) {
                    level2Id = chinaCities[bo.level1].children[bo.level2].id
                    level2Name = level1Name + chinaCities[bo.level1].children[bo.level2].name
                } else {
                    level2Id = ""
                    level2Name = level1Name
                }
            } else {
                level1Id = foreignCities[bo.level1].id
                level1Name = foreignCities[bo.level1].name
                if (foreignCities[bo.level1].children.size > bo.level2) {
                    level2Id = foreignCities[bo.level1].children[bo.level2].id
                    level2Name = level1Name + foreignCities[bo.level1].children[bo.level2].name
                } else {
                    level2Id = ""
                    level2Name = level1Name
                }
            }
            dismissPopup()
            callbacks(level2Name, if (level2Id.isNotEmpty()) level2Id else level1Id)
        }
    }

}
