/*
 * Drives two linked wheel pickers: a province wheel filled from CacheUtil.getDistricts(true) and a
 * city wheel showing the children of the selected province. onViewCreated takes the filter object
 * from dto.matchingFilterBo and restores both wheels from its cityId (a province position) and
 * districtId (a city position), with cityCode seeded from its cityName. Scrolling either wheel
 * writes those positions onto that same filter object at once. The chosen code reaches
 * filter.cityName only when applyCityCode() is called after the user is done.
 */
package com.calsatra.ui.matching.filter

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.calsatra.R
import com.calsatra.response.CategoryNode
import com.calsatra.databinding.FragmentCityChooseBinding
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.CacheUtil

class CityChooseFragment : OwohFragment<FragmentCityChooseBinding, PetMatchingVM>() {

    val topCities by lazy { CacheUtil.getDistricts(true)}
    private val allCities by lazy { CacheUtil.getDistricts(false)}

    /**
     * provinces[i] and citiesByProvince[i] describe the same province, and the province wheel
     * position indexes both directly.
     */
    private val provinces = mutableListOf<CategoryNode>()
    private val citiesByProvince = mutableListOf<List<CategoryNode>>()
    /**
     * Backing list for the city wheel, refilled from citiesByProvince on each province change.
     */
    private val cities = mutableListOf<CategoryNode>()
    private lateinit var cityAdapter: ArrayWheelAdapter<CategoryNode>

    private var selectedProvince: CategoryNode? = null

    // code of the selected city, written back into the filter by applyCityCode()
    private var cityCode = "3511"

    private var filter : MatchFilterCriteria? = null


    override fun getLayoutId(): Int = R.layout.fragment_city_choose

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filter = dto.matchingFilterBo
        cityCode =  filter?.cityName!!
        loadProvinces(topCities)
        // cityId is a list position, not an id, and null falls back to 0; for example, cityId 2
        // selects provinces[2] and shows citiesByProvince[2].
        selectedProvince = provinces[filter?.cityId ?: 0]
        binding.provinceView.adapter = ArrayWheelAdapter(provinces)
        binding.provinceView.currentItem = filter?.cityId ?: 0
        binding.provinceView.setGravity(Gravity.CENTER)
        binding.provinceView.setCyclic(false)
        binding.provinceView.setTextColorCenter(Color.parseColor("#FD91BA"))
        binding.provinceView.setTextColorOut(Color.parseColor("#40000000"))
        binding.provinceView.setLineSpacingMultiplier(2.5f)
        cities.addAll(citiesByProvince[filter?.cityId ?: 0])
        cityAdapter = ArrayWheelAdapter(cities)
        binding.cityView.adapter = cityAdapter
        // districtId is a position inside the current province's city list.
        binding.cityView.currentItem = filter?.districtId ?: 0
        binding.cityView.setGravity(Gravity.CENTER)
        binding.cityView.setCyclic(false)
        binding.cityView.setTextColorCenter(Color.parseColor("#FD91BA"))
        binding.cityView.setTextColorOut(Color.parseColor("#40000000"))
        binding.cityView.setLineSpacingMultiplier(2.5f)
        binding.provinceView.setOnItemSelectedListener {
            filter?.cityId = it
            selectedProvince = provinces[it]
            // a province without cities is selected by its own code
            cityCode = if (citiesByProvince[it].isEmpty()) {
                provinces[it].id
            } else {
                provinces[it].children[0].id
            }
            // A fresh adapter over the refilled list makes the wheel show the new province. The
            // wheel and districtId both go back to 0 so the stored position stays within the new,
            // possibly shorter, list.
            cities.clear()
            cities.addAll(citiesByProvince[it])
            cityAdapter = ArrayWheelAdapter(cities)
            binding.cityView.adapter = cityAdapter
            binding.cityView.currentItem = 0
            filter?.districtId = 0
        }
        binding.cityView.setOnItemSelectedListener {
            // With no cities, cityCode keeps the province code set by the province listener, and
            // only districtId is reset.
            if (cities.size > 0) {
                // A null entry leaves an empty code.
                cityCode = cities[it]?.id ?: ""
                filter?.districtId = it
            } else {
                filter?.districtId = 0
            }

        }


    }

    /**
     * Returns the same filter object it updated, or null when the dto held none.
     */
    fun applyCityCode(): MatchFilterCriteria? {
        filter?.cityName = cityCode
        return filter
    }

    fun loadProvinces(provinceList: List<CategoryNode>) {

        provinces.clear()
        citiesByProvince.clear()
        for (category in provinceList) {
            provinces.add(category)
            // Each province gets its own copy of its children list.
            citiesByProvince.add(category.children.toMutableList())
        }

    }
}
