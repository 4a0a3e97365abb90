/*
 * Searches districts for typed text and lets the user pick one from a list whose rows highlight
 * the search text. A host calls search(), which picks a region from the tab index and asks
 * CityChooseVM for matches. The view model's state stream drives toasts and the loading view, and
 * on a district result it refills the cities list and the empty view. Tapping a row goes through
 * the adapter's listener to saveCity(), which rewrites the stored history, stores the chosen city
 * and closes the host activity with RESULT_OK.
 */
package com.calsatra.ui.event.choosecity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.DistrictData
import com.calsatra.databinding.FragmentCityChooseSearchBinding
import com.calsatra.databinding.ItemSearchCityBinding
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.owohim.util.SpanHighlighter
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class CityChooseSearchFragment : OwohFragment<FragmentCityChooseSearchBinding, CityChooseVM>() {

    /**
     * Last non-empty search text. The adapter reads it each time a row is bound to highlight
     * matches, so it is set before the request is sent.
     */
    var query: String = ""
        private set
    /**
     * List handed to the adapter. It is cleared and refilled in place rather than replaced, and
     * the adapter is notified after each change.
     */
    val cities: MutableList<DistrictData> = mutableListOf()
    var adapter: SearchCityAdapter? = null
        private set
    /**
     * Either "china" or "international", set by search() from the tab index and sent with each
     * request.
     */
    private var region: String = "china"

    override fun getLayoutId(): Int = R.layout.fragment_city_choose_search

    override fun bindViewModel(vm: CityChooseVM) {
        super.bindViewModel(vm)
        // Observed with the fragment as lifecycle owner. DismissToastState shows the loading view
        // and IdleToastState hides it.
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is CityChooseVM.GetDistrictResult -> {
                    // A null result is ignored and the previous list stays on screen. A non-null
                    // result must carry non-null districts, or the !! throws.
                    if (it.res != null) {
                        this.cities.clear()
                        this.cities.addAll(it.res.districts!!)
                        this.adapter?.notifyDataSetChanged()
                        // The empty view follows the new list size: zero districts shows rlEmpty,
                        // three hides it.
                        if (this.cities.isEmpty()) {
                            binding.rlEmpty.visibility = View.VISIBLE
                        } else {
                            binding.rlEmpty.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSearch.layoutManager = LinearLayoutManager(owohActivity)
        // Clicks from every row go to saveCity, which finishes the activity.
        adapter = SearchCityAdapter(cities, object : OnCityClickListener {
            override fun onCitySelected(city: DistrictData?) {
                this@CityChooseSearchFragment.saveCity(city)
            }
        })
        binding.rvSearch.adapter = adapter
    }

    /**
     * Tab 0 searches "china" and any other index searches "international". Empty text clears the
     * list locally without a request, and leaves query and the empty view unchanged.
     */
    fun search(text: String, tabIndex: Int) {
        region = if (tabIndex == 0) "china" else "international"
        if (text.isEmpty()) {
            this.cities.clear()
            this.adapter?.notifyDataSetChanged()
        } else {
            query = text
            viewModel.searchDistricts(region, text)
        }
    }

    /**
     * Builds a new history with the chosen city first. With ten stored entries and the chosen city
     * at index 9, entries 0 to 7 are kept and the city is added, giving 9 entries. With the city
     * at index 3, its old entry is dropped and 8 entries remain.
     */
    private fun saveCity(city: DistrictData?) {
        val historyCities: MutableList<DistrictData> = mutableListOf()
        if (AppProviders.prefs.chooseCityHistoryData.isNotEmpty()) {
            // The history is stored as a quoted JSON string with escaped characters
            val tempList: List<DistrictData> = Gson()
                    .fromJson(AppProviders
                            .prefs
                            .chooseCityHistoryData.substring(1, AppProviders.prefs.chooseCityHistoryData.length - 1)
                            .replace("\\", ""), CityListTypeToken().type)
            // Keep at most the first 8 entries of the history
            historyCities.addAll(tempList
                    .filterIndexed {
                        index: Int, _ ->
                        index in 0..7
                    })
            // Drop the selected city from the history so it is re-added at the top
            tempList
                    .forEach {
                        historyCity ->
                        if (historyCity.id == city?.id) {
                            // Removes every kept entry with the chosen id. A match past index 7
                            // removes nothing, because that entry was already cut off.
                            historyCities.removeAll { it.id == city?.id }
                        }
                    }
        }
        // A null city throws here, after the history has been read but before anything is written.
        historyCities.add(0, city!!)
        AppProviders.prefs.chooseCityHistoryData = Gson().toJson(historyCities)
        AppProviders.prefs.chooseCityData = city
        // The result carries no data; the choice is kept only in prefs.
        owohActivity.setResult(Activity.RESULT_OK)
        owohActivity.finish()
    }

    /**
     * Keeps the generic element type at runtime so Gson can build a List<DistrictData> from the
     * stored JSON.
     */
    class CityListTypeToken : TypeToken<List<DistrictData>>()

    interface OnCityClickListener {
        fun onCitySelected(city: DistrictData?)
    }

    /**
     * Inner so that rows can read the fragment's current query when they are bound.
     */
    inner class SearchCityAdapter(list: MutableList<DistrictData>, val listener: OnCityClickListener) : BaseQuickAdapter<DistrictData, BaseViewHolder>(R.layout.item_search_city, list) {

        private val items: MutableList<DistrictData> = list
        override fun convert(holder: BaseViewHolder?, item: DistrictData?) {
            this.bindCity(holder, item)
        }

        protected fun bindCity(holder: BaseViewHolder?, city: DistrictData?) {
            // Binds the row's layout on each call; a null holder throws at the !!.
            val itemBinding: ItemSearchCityBinding? =
                    DataBindingUtil.bind(holder
                            ?.itemView!!)
            // Passes the city's full name, the current query and a highlight color to
            // SpanHighlighter, and shows the returned text.
            val highlighter: SpannableString = SpanHighlighter.highlightPattern(
                    Color.parseColor("#62C4FF"), city?.fullname, query)
            itemBinding?.cityText?.text = highlighter
            itemBinding?.root?.setSafeOnClickListener {
                listener.onCitySelected(city)
            }
        }
    }
}
