/*
 * Shows a city picker made of an alphabetical city list with an index bar, plus a header that
 * holds the current city, recent picks and hot cities. onViewCreated asks the view model for the
 * districts of the region argument, wires up the list adapter and the header, loads saved history
 * from prefs, and then requests the device location. The view model's state LiveData feeds
 * handleState, which fills the city and hot-city lists or puts the located city at the front of
 * the recent list. Clicks on list rows, recent tags and hot tags all go through selectCity, which
 * rewrites the saved history and chosen city in prefs and closes the activity with RESULT_OK.
 */
package com.calsatra.ui.event.choosecity

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsatra.R
import com.calsatra.model.DistrictData
import com.calsatra.databinding.FragmentCityListBinding
import com.calsatra.databinding.HeaderCityListBinding
import com.calsatra.databinding.ItemCityListBinding
import com.calsatra.databinding.ItemDistrictBinding
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.prefs
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.decoration.TabDecoration
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.util.LocationUtils
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

class CityListFragment : OwohFragment<FragmentCityListBinding,
        CityChooseVM>() {
    override fun getLayoutId(): Int = R.layout.fragment_city_list
    private var adapter: CityAdapter? = null
    /**
     * Assigned in onViewCreated and handed to the index bar when districts arrive; it is read-only
     * from outside.
     */
    var layoutManager: LinearLayoutManager? = null
        private set
    /**
     * Bound to the header view inflated in onViewCreated; it stays null until then, so the safe
     * calls on it do nothing before that point.
     */
    private var headerBinding: HeaderCityListBinding? = null

    override fun observeViewModel(vm: CityChooseVM) {
        super.observeViewModel(vm)
        vm.stateLiveData.observe(this, object : Observer<ToastState?> {
            override fun onChanged(o: ToastState?) {
                handleState(o)
            }

            // Toast states show a short message or toggle the loading view; the two view-model
            // result types update the lists and the header.
            fun handleState(state: ToastState?) {
                when (state) {
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is CityChooseVM.GetDistrictResult -> if (state.res != null) {
                        // Results are appended, not replaced, so each delivered result adds its
                        // cities again; a null hotCities or cities list throws.
                        hotCities.addAll(state.res.hotCities ?: throw NullPointerException())
                        hotTagAdapterProvider.value.notifyDataChanged()
                        cityList.addAll(state.res.cities ?: throw NullPointerException())
                        adapter?.notifyDataSetChanged()

                        // A new decoration is added on every district result, and the index bar
                        // relies on layoutManager having been set in onViewCreated, otherwise this
                        // throws.
                        binding.rvCity.addItemDecoration(TabDecoration(state.res.cities))
                        binding.indexBar.setIndexTitles(buildIndexTagList(state.res.cities))
                                .setHintView(binding.tvHint)
                                .addItems(cityList)
                                .setLayoutManager(layoutManager ?: throw NullPointerException())
                    }
                    is CityChooseVM.GetCurrentCityResult -> if (state.res != null) {
                        // Flags the located city so RecentTagAdapter shows the location icon on
                        // its tag.
                        state.res.isLocation = true
                        // 清除相同ID的记录
                        recentCities.toMutableList().let { list ->
                            list.forEach { item ->
                                if (item.id == state.res.id) {
                                    // Drops every earlier entry with the same id, so the located
                                    // city appears once in the list. For example, recent [B, A, C]
                                    // with A located becomes [A, B, C] after the insert below.
                                    recentCities.removeAll { it.id == state.res.id }
                                }
                            }
                        }

                        recentCities.add(0, state.res)
                        refreshRecentState()
                        recentTagAdapterProvider.value.notifyDataChanged()
                    } else {
                        // With no result, only the visibility of the history section is updated.
                        refreshRecentState()
                    }
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to "china" when the fragment has no REGION argument.
        viewModel.searchDistricts(regionArg ?: "china")

        layoutManager = LinearLayoutManager(owohActivity)
        binding.rvCity.layoutManager = layoutManager
        adapter = CityAdapter(cityList, object : OnCityClickListener {
            override fun onCityClick(city: DistrictData?) {
                selectCity(city)

            }

        })
        binding.rvCity.adapter = adapter
        // The header is added to the adapter before its binding is created, so the tag adapters
        // attach to the views the list actually shows.
        val headerView = LayoutInflater.from(owohActivity).inflate(R.layout.header_city_list, null, false)
        adapter?.addHeaderView(headerView)
        headerBinding = DataBindingUtil.bind(headerView)
        headerBinding?.tflHistory?.adapter = recentTagAdapterProvider.value
        headerBinding?.tflHotCity?.adapter = hotTagAdapterProvider.value

        headerBinding?.apply {
            // Shows "None" when no city has been chosen yet.
            tvCurrentCity.text = "${getString(R.string.owoh_select_city_current)}：" +
                    if (prefs.chooseCityData.name.isNullOrEmpty()) getString(R.string.pets_city_none) else prefs.chooseCityData.name
        }

        if (prefs.chooseCityHistoryData.isNotEmpty()) {
            // Strips the first and last characters and every backslash from the stored text, then
            // parses what remains as a DistrictData list.
            var histories = Gson().fromJson<List<DistrictData>>(prefs.chooseCityHistoryData.substring(1, prefs.chooseCityHistoryData.length - 1)
                    .replace("\\", ""), object : TypeToken<List<DistrictData>>() {}.type)
            // Keeps at most the first eight stored entries, indices 0 to 7.
            recentCities.addAll(histories.filterIndexed { index, data ->
                index in 0..7
            })
            recentTagAdapterProvider.value.notifyDataChanged()
        }

        // Runs after the history is loaded, so the visibility check made by refreshRecentState
        // sees the saved entries.
        requestLocation()
    }

    /**
     * Builds the index bar titles as "#" followed by each letter where it differs from the
     * previous city's letter. Letters A, A, B, C, C give ["#", "A", "B", "C"]. A letter that comes
     * back after a different one is listed again, and a city with a null letter throws.
     */
    private fun buildIndexTagList(list: List<DistrictData>): MutableList<String> {
        val result = mutableListOf<String>()
        result.add("#")
        var lastLetter: String = ""
        list.forEach {
            if (lastLetter != it.letter) {
                result.add(it.letter ?: throw NullPointerException())
                lastLetter = it.letter ?: throw NullPointerException()
            }
        }
        return result
    }

    private fun requestLocation() {
        // Every outcome of this call ends in either loadCurrentCity or refreshRecentState, so the
        // history section's visibility gets set whether or not a location is found.
        PermissionHelper.checkAndRequest(owohActivity, 4, object : PermissionHelper.PermissionListener {
            override fun onGranted() {
                super.onGranted()
                if (LocationUtils.isGpsEnabled()) {
                    LocationUtils.locate {
                        if (it != null) {
                            viewModel.loadCurrentCity(it.latitude, it.longitude)
                        } else {
                            refreshRecentState()
                        }

                    }
                } else {
                    refreshRecentState()
                }
            }

            override fun onDenied() {
                refreshRecentState()
            }

        })
    }

    /**
     * Shows the history label and tags only when recentCities holds at least one entry; otherwise
     * both are hidden.
     */
    private fun refreshRecentState() {
        if (recentCities != null && !recentCities.isEmpty()) {
            headerBinding?.tvHistory?.visibility = View.VISIBLE
            headerBinding?.tflHistory?.visibility = View.VISIBLE
            recentTagAdapterProvider.value.notifyDataChanged()
        } else {
            headerBinding?.tvHistory?.visibility = View.GONE
            headerBinding?.tflHistory?.visibility = View.GONE
        }
    }

    /**
     * Reads the saved history, keeps its first eight entries, removes any entry with the chosen
     * city's id, puts the city first and saves the list. For example, eight saved entries where
     * one matches give 7 + 1 = 8; with no match the saved list grows to nine.
     */
    private fun selectCity(city: DistrictData?) {
        val histories = mutableListOf<DistrictData>()
        if (prefs.chooseCityHistoryData.isNotEmpty()) {
            val tempList = Gson().fromJson<List<DistrictData>>(prefs.chooseCityHistoryData.substring(1, prefs.chooseCityHistoryData.length - 1)
                    .replace("\\", ""), object : TypeToken<List<DistrictData>>() {}.type)

            histories.addAll(tempList.filterIndexed { index, data ->
                index in 0..7
            })

            // 清除相同ID的
            tempList.forEach { item ->
                if (item.id == city?.id) {
                    // The id check runs over the full parsed list, but the removal only acts on
                    // the entries kept above.
                    histories.removeAll { it.id == city?.id }
                }
            }
        }

        // An empty string is tracked when the city or its id is null.
        StatsManager.trackPostDetail(owohActivity, city?.id ?: "")
        // A null city throws here, after tracking and before anything is saved.
        histories.add(0, city!!)
        prefs.chooseCityHistoryData = Gson().toJson(histories)
        prefs.chooseCityData = city
        // The caller only receives RESULT_OK; the chosen city is passed through
        // prefs.chooseCityData.
        owohActivity.setResult(Activity.RESULT_OK)
        owohActivity.finish()
    }

    private val cityList = mutableListOf<DistrictData>()
    /**
     * Filled from prefs in onViewCreated and from the location result; shared by reference with
     * RecentTagAdapter.
     */
    private val recentCities = mutableListOf<DistrictData>()
    /**
     * Lazy, so the adapter wraps the same recentCities list; callers notify it after changing that
     * list.
     */
    private val recentTagAdapterProvider = lazy { RecentTagAdapter(recentCities) }

    /**
     * Inflates a fresh item_district view for each tag and shows the location icon only for
     * entries flagged isLocation.
     */
    inner class RecentTagAdapter(list: List<DistrictData>) : TagAdapter<DistrictData>(list) {
        override fun getView(parent: FlowLayout?, position: Int, t: DistrictData?): View {
            val tagChildBinding = DataBindingUtil.inflate<ItemDistrictBinding>(LayoutInflater.from(owohActivity), R.layout.item_district, null, false)

            if (t?.isLocation ?: false) {
                tagChildBinding.ivLocation.visibility = View.VISIBLE
            } else {
                tagChildBinding.ivLocation.visibility = View.GONE
            }

            tagChildBinding.tv.text = t?.name
            tagChildBinding.tv.setSafeOnClickListener {
                selectCity(t)
            }
            return tagChildBinding.root
        }

    }

    /**
     * Filled only by the district result and shared by reference with HotTagAdapter.
     */
    private val hotCities = mutableListOf<DistrictData>()
    private val hotTagAdapterProvider = lazy { HotTagAdapter(hotCities) }

    /**
     * Like RecentTagAdapter, but without the location icon.
     */
    inner class HotTagAdapter(list: List<DistrictData>) : TagAdapter<DistrictData>(list) {
        override fun getView(parent: FlowLayout?, position: Int, t: DistrictData?): View {
            val tagChildBinding = DataBindingUtil.inflate<ItemDistrictBinding>(LayoutInflater.from(owohActivity), R.layout.item_district, null, false)

            tagChildBinding.tv.text = t?.name
            tagChildBinding.tv.setSafeOnClickListener {
                selectCity(t)
            }
            return tagChildBinding.root
        }

    }

    /**
     * Backed by cityList itself, so appending to cityList and calling notifyDataSetChanged
     * refreshes the rows.
     */
    class CityAdapter(list: MutableList<DistrictData>, listener: OnCityClickListener) : BaseQuickAdapter<DistrictData, BaseViewHolder>(R.layout.item_city_list, list) {
        private val cityItems: MutableList<DistrictData> = list
        val listener = listener
        override fun convert(helper: BaseViewHolder?, item: DistrictData?) {
            bindCity(helper, item)
        }

        /**
         * Binds a data-binding object to the recycled item view on every convert call, sets the
         * name and sends clicks to the listener; a null helper throws.
         */
        private fun bindCity(helper: BaseViewHolder?, city: DistrictData?) {
            var binding = DataBindingUtil.bind<ItemCityListBinding>(helper?.itemView
                    ?: throw NullPointerException())
            binding?.nameText?.text = city?.name
            binding?.root?.setSafeOnClickListener {
                listener.onCityClick(city)
            }
        }

    }

    interface OnCityClickListener {
        fun onCityClick(city: DistrictData?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Read lazily from the fragment arguments under the "REGION" key, and null when there are no
     * arguments.
     */
    private val regionArg: String? by lazy { arguments?.getString("REGION") }
}
