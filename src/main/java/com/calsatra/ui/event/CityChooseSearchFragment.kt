/*
 * Shows city search results for a host activity and records the city the user picks. The host
 * calls search with the query text and a region index, and non-empty text is passed to the view
 * model. Its SearchResult state refills the shared cities list that the adapter was built on, so
 * the adapter only needs a notify call. Tapping a row moves that city to the front of a JSON
 * history kept in app settings, saves it as the current city, and finishes the activity with
 * RESULT_OK.
 */
package com.calsatra.ui.event

import android.app.Activity
import androidx.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsatra.AppConfig
import com.calsatra.R
import com.calsatra.data.model.CityItem
import com.calsatra.databinding.FragmentCityChooseSearchBinding
import com.calsatra.databinding.ItemSearchCityBinding
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.owohim.util.SpanHighlighter
import com.calsatra.ui.DismissState
import com.calsatra.ui.ErrorState
import com.calsatra.ui.InfoState
import com.calsatra.ui.LoadingState
import com.calsatra.ui.WarningState
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.ext.view.onClick

class CityChooseSearchFragment : OwohFragment<FragmentCityChooseSearchBinding, CityChooseVM>() {

  interface CityClickListener {
    fun onCityClick(city: CityItem?)
  }

  /**
   * The same list instance is handed to the adapter, so it is cleared and refilled in place rather
   * than replaced.
   */
  val cities = mutableListOf<CityItem>()
  var adapter: SearchCityAdapter? = null
    private set

  private var region: String = "china"
  /**
   * Holds the last non-empty query, which the adapter highlights in each city name.
   */
  var keyword = ""
    private set

  override fun observeViewModel(vm: CityChooseVM) {
    super.observeViewModel(vm)
    vm.state.observe(this, Observer {
      when (it) {
        is ErrorState -> ToastUtils.showShort(it.message)
        is WarningState -> ToastUtils.showShort(it.message)
        is InfoState -> ToastUtils.showShort(it.message)
        is LoadingState -> showLoading()
        is DismissState -> dismissLoading()
        is CityChooseVM.SearchResult -> {
          it.data?.let { r ->
            cities.clear()
            cities.addAll(r.cities!!)
            adapter?.notifyDataSetChanged()

            binding.rlEmpty.visibility = if (cities.isEmpty()) View.VISIBLE else View.GONE
          }
        }
      }
    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.rvSearch.layoutManager = LinearLayoutManager(hostActivity)
    adapter = SearchCityAdapter(cities, object : CityClickListener {
      override fun onCityClick(city: CityItem?) {
        saveCityAndFinish(city)
      }
    })
    binding.rvSearch.adapter = adapter
  }

  override fun getLayoutId() = R.layout.fragment_city_choose_search

  fun search(text: String, regionIndex: Int) {
    // Index 0 maps to the domestic region and any other index to the international one, so 2 gives
    // "international".
    region = if (regionIndex == 0) "china" else "international"

    // Empty text clears the list locally without calling the view model and leaves keyword at its
    // previous value.
    if (text.isEmpty()) {
      cities.clear()
      adapter?.notifyDataSetChanged()
    } else {
      keyword = text
      viewModel.search(region, text)
    }
  }

  private fun saveCityAndFinish(city: CityItem?) {
    val cacheList = mutableListOf<CityItem>()

    if (AppConfig.settings().chooseCityHistoryData.isNotEmpty()) {
      val gson = Gson()
      // The first and last characters and all backslashes are stripped before parsing
      val cacheJson = AppConfig.settings().chooseCityHistoryData.substring(1, AppConfig.settings().chooseCityHistoryData.length - 1).replace("\\", "")
      val tempList = gson.fromJson<List<CityItem>>(cacheJson, object : TypeToken<List<CityItem>>() {}.type)

      // Keep the first eight cached cities, without the chosen one
      cacheList.addAll(tempList.filterIndexed { index, cityItem -> index in 0..7 })

      // Removes the chosen city from the kept entries by code, so it appears only once, at the
      // front; for example, history A,B,C with B chosen becomes A,C and then B,A,C.
      tempList.forEach {
        if (it.code == city?.code) {
          cacheList.removeAll { data -> data.code == city?.code }
        }
      }
    }

    // Inserting the pick at index 0 keeps the history newest first, and with eight older entries
    // kept the list can hold nine.
    cacheList.add(0, city!!)
    AppConfig.settings().chooseCityHistoryData = Gson().toJson(cacheList)

    AppConfig.settings().saveCity(city)

    // RESULT_OK tells the caller that a city was saved before the activity closes.
    hostActivity.setResult(Activity.RESULT_OK)
    hostActivity.finish()
  }

  inner class SearchCityAdapter(private val cities: List<CityItem>,
                                val listener: CityClickListener)
    : BaseQuickAdapter<CityItem, BaseViewHolder>(R.layout.item_search_city, cities) {

    override fun convert(helper: BaseViewHolder?, item: CityItem?) {
      val binding = android.databinding.f.a<ItemSearchCityBinding>(helper?.itemView!!)
      // Matches of the current keyword in the city name are shown in a highlight color.
      val text = SpanHighlighter.highlightPattern(Color.parseColor("#62C4FF"), item?.name, keyword)
      binding?.tvCityName?.text = text

      binding?.root?.onClick {
        listener.onCityClick(item)
      }
    }
  }
}
