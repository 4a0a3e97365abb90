/*
 * Lets the user pick a place from an AMap point-of-interest search and returns the chosen place to
 * the calling screen as result extras (lat, lon, name, address). Every search trigger goes through
 * findLocation: the search button, the keyboard search action, a one-second pause in typing, and
 * the list's paging. findLocation either asks for permission and the device position through the
 * view model, or searches a fixed city once permission was denied. Location events from the view
 * model lead to searchPois, whose asynchronous results arrive in onPoiSearched. There the results
 * are framed by a leading hide-location row and, on a short page, a trailing create-location row,
 * which the adapter recognises when binding and clicking rows.
 */
package com.calsatra.ui.nearby

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.NearbyPlace
import com.calsatra.databinding.ActivitySearchLocationBinding
import com.calsatra.databinding.ItemNearbyPlaceBinding
import com.calsatra.databinding.ViewSearchBarBinding
import com.calsatra.di.vm.NearbyPlaceVM
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.util.LocationUtils
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the POI search listener so that each PoiSearch built in searchPois reports back to
 * this activity.
 */
class SearchLocationActivity : ListActivity<ActivitySearchLocationBinding, NearbyPlaceVM, NearbyPlace>(), PoiSearch.OnPoiSearchListener {

    override fun getLayoutId(): Int = R.layout.activity_search_location

    override fun getVariableId(): Int = 9

    override fun createViewModelLazy(): Lazy<NearbyPlaceVM> = lazy { getViewModel(NearbyPlaceVM::class) }

    val tag: String = "SearchLocationActivity"
    /**
     * Page requested from the search. The search triggers reset it to 1 and onLoadData adds one;
     * onPoiSearched treats 1 or less as the start of a fresh list.
     */
    var pageNum = 0
    /**
     * A value of 0.0 here and in lon stands for no known position, because searchPois only bounds
     * a search when both are non-zero.
     */
    var lat = 0.0
    var lon = 0.0
    /**
     * Holds -1 before any request, 1 after a grant and 0 after a denial. At 0, findLocation stops
     * asking and searches a fixed city, and the create-location row refuses to return a result.
     */
    var permissionGrantFlag = -1
    /**
     * Last text passed to findLocation. It is used as the query, in the create-location label, and
     * as the name returned for a created place.
     */
    var keyword: String = ""
        private set
    /**
     * Rows accumulated across pages and handed to showData.
     */
    private var locations: MutableList<NearbyPlace> = mutableListOf()
    /**
     * Kept so that onDestroy can cancel the watcher's pending timer.
     */
    private var searchTextWatcher: SearchTextWatcher? = null

    lateinit var adapter: RecyclerViewAdapter<NearbyPlace>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }

        loadInitialData()
        bindSearchBar()
    }

    override fun onDestroy() {
        // Stops a queued debounced search from running after the activity has gone.
        searchTextWatcher?.cancel()
        super.onDestroy()
    }

    override fun bindViewModel(vm: NearbyPlaceVM) {

        vm.stateLiveData.observe(this, Observer {
            when (it) {
                null -> return@Observer
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> this.showLoading()
                is IdleToastState -> this.hideLoading()
            }
        })
        vm.eventLiveData.observe(this, Observer {
            when(it) {
                is NearbyPlaceVM.GetLocationEvent -> {
                    // Stores the coordinates first, so that the following search can be bounded
                    // around them.
                    if(it.isSuccess) {
                        lat = it.lat
                        lon = it.lon
                        searchPois()
                    } else {
                        // On failure lat and lon keep their previous values, and the search still
                        // runs. The long toast appears only when GPS is switched off.
                        Log.d(tag, "[GetLocationEvent] return false")
                        if(!LocationUtils.isGpsEnabled()) {
                            Toast.makeText(this, getString(R.string.location_error1), Toast.LENGTH_LONG).show()
                        }
                        searchPois()
                    }
                }

            }
        })
    }

    /**
     * Ignores both arguments and keeps its own page counter. The current text is searched again
     * with pageNum advanced, so onPoiSearched (pageNum above 1) appends instead of replacing.
     */
    override fun onLoadData(isLoadMore: Boolean, page: Int) {
        pageNum++
        findLocation(binding.searchBarBinding.searchEt.text.toString())
    }

    override fun createAdapter(): RecyclerViewAdapter<NearbyPlace> {
        placeholderView?.setEmpty(getString(R.string.empty_search), R.mipmap.search_empty)
        // Pull-to-refresh is turned off, leaving new searches to come from the search bar.
        placeholderView?.smartRefreshLayout!!.setEnableRefresh(false)
        adapter = object : RecyclerViewAdapter<NearbyPlace>(this@SearchLocationActivity, R.layout.item_nearby_place) {
            override fun bindContent(
                vh: Vh<NearbyPlace>,
                item: NearbyPlace,
                position: Int
            ) {
                // The values below are read from the row binding's place after super.bindContent,
                // not from item directly.
                super.bindContent(vh, item, position)
                val binding = vh.binding as ItemNearbyPlaceBinding
                val address = binding.place?.address
                val name = binding.place?.name
                val lat = binding.place?.latitude
                val lon = binding.place?.longitude
                // The first row is the "hide location" entry
                if (position == 0) {
                    binding.txtNotShow.visibility = View.VISIBLE
                    binding.txtName.visibility = View.GONE
                    binding.txtAddress.visibility = View.GONE
                    binding.txtNotFound.visibility = View.GONE
                    binding.txtNewLocation.visibility = View.GONE
                } else if (name == getString(R.string.location_not_found)) {
                    binding.txtNotShow.visibility = View.GONE
                    binding.txtNotFound.visibility = View.VISIBLE
                    binding.txtNewLocation.visibility = View.VISIBLE
                    binding.txtName.visibility = View.GONE
                    binding.txtAddress.visibility = View.GONE
                    binding.txtNewLocation.setText("${getString(R.string.location_create)} : $keyword")
                } else {
                    binding.txtName.visibility = View.VISIBLE
                    binding.txtAddress.visibility = View.VISIBLE
                    binding.txtNotFound.visibility = View.GONE
                    binding.txtNewLocation.visibility = View.GONE
                    binding.txtNotShow.visibility = View.GONE
                }

                // Tapping any row closes the screen with RESULT_OK and the extras, except a
                // create-location tap without granted permission.
                binding.root.setSafeOnClickListener {
                    Log.d(tag, "Pressed - Lat: $lat, Lon: $lon, name: $name - $address")
                    val data = Intent()
                    if (name == getString(R.string.location_not_found)) {
                        // Creating a place uses the activity's own position, which is accepted
                        // only when the permission flag is 1. Otherwise a short toast is shown and
                        // no result is set.
                        if (permissionGrantFlag != 1) {
                            Toast.makeText(this@SearchLocationActivity, getString(R.string.location_create_fail), Toast.LENGTH_SHORT).show()
                            return@setSafeOnClickListener
                        }
                        data.putExtra("lat", this@SearchLocationActivity.lat)
                        data.putExtra("lon", this@SearchLocationActivity.lon)
                        data.putExtra("name", keyword)
                        data.putExtra("address", "")

                    } else {
                        // Also covers the hide row at position 0, which returns its label as name,
                        // an empty address and 0.0/0.0.
                        data.putExtra("lat", lat)
                        data.putExtra("lon", lon)
                        data.putExtra("name", name)
                        data.putExtra("address", address)
                    }
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }

        return adapter
    }

    override fun onPoiItemSearched(item: PoiItem?, resultCode: Int) {
        Log.d(tag, "PoiItem: $item, p1: $resultCode")
    }

    override fun onPoiSearched(result: PoiResult?, resultCode: Int) {
        // Serialises the whole result only for the debug log.
        val json = Gson().toJson(result)
        Log.d(tag, "result: $json")
        Log.d(tag, "resultSize: ${result?.pois?.size}, resultCode: $resultCode")
        // Page 1 (or the initial 0) starts a new list, while later pages add to the rows already
        // shown.
        if(pageNum <= 1) {
            locations = mutableListOf()
        }
        // The hide row is inserted whenever the list is empty, so it always sits at index 0, which
        // is why the adapter special-cases position 0.
        if(locations.size == 0) {
            locations.add(NearbyPlace(getString(R.string.location_hide), "", 0.0, 0.0))
        }

        if (result?.pois != null) {
            result.pois.forEach {
                Log.d(tag, "PoiResult: address- ${it.snippet}, title ${it.title}, lat: ${it.latLonPoint.latitude}, lon: ${it.latLonPoint.longitude}")
                locations.add(NearbyPlace(it.title, it.snippet, it.latLonPoint.latitude, it.latLonPoint.longitude))
            }
            // 20 matches the query's page size, so a shorter page is taken as the last one. For
            // example, 7 results on page 1 give 9 rows (hide, seven places, not-found) and no
            // further paging. A full page of 20 gives 21 rows and allows loading more.
            if(result.pois.size < 20) {
                locations.add(NearbyPlace(getString(R.string.location_not_found), "${getString(R.string.location_create)}: $keyword", 0.0, 0.0))
            }
            showData(true, locations, result.pois.size < 20, true)
        } else {
            // With no POI list, the current rows are shown as they are, at least the hide row, and
            // no not-found row is added.
            showData(locations)
        }

    }

    private fun findLocation(keyword: String) {
        this.keyword = keyword
        // After a denial, no permission prompt is shown again. The coordinates are cleared and the
        // search is limited to a city picked from the stored region, with any other value treated
        // like china.
        if(permissionGrantFlag == 0) {
            Log.d(tag, "[findLocation] isPermissionGrantFlag = 0 - keyword: $keyword")
            this.lat = 0.0
            this.lon = 0.0
            val city = when(AppProviders.prefs.region) {
                "china" -> "深圳"
                "international" -> "香港"
                else -> "深圳"
            }
            searchPois(city)
        } else {
            // Otherwise permission is requested on each call. A grant asks the view model for the
            // location, whose GetLocationEvent runs searchPois in bindViewModel. A denial clears
            // the coordinates and searches with no city.
            PermissionHelper.checkAndRequest(this, 4, object : PermissionHelper.PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    permissionGrantFlag = 1
                    viewModel.requestLocation(this@SearchLocationActivity)
                }

                override fun onDenied() {
                    super.onDenied()
                    permissionGrantFlag = 0
                    Log.d(tag, "[findLocation] onFail")
                    this@SearchLocationActivity.lat = 0.0
                    this@SearchLocationActivity.lon = 0.0
                    searchPois()
                }

            })
        }
    }

    fun loadInitialData() {
        viewModel.configureLanguage()
    }

    fun bindSearchBar() {
        binding.searchBarBinding.also {
            it.ivSearch1.setOnClickListener(SearchButtonClickListener(it, this@SearchLocationActivity))
            it.searchEt.setOnEditorActionListener(SearchEditorActionListener(it, this@SearchLocationActivity))
            // The same watcher instance is attached to the field and kept for cancel().
            searchTextWatcher = SearchTextWatcher(it, this@SearchLocationActivity).also { watcher -> it.searchEt.addTextChangedListener(watcher) }
            it.ivBack.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    super@SearchLocationActivity.onBackPressed()
                }

            })
            it.back.setOnClickListener { super@SearchLocationActivity.onBackPressed() } // the bar's shown back arrow (iv_back stays hidden)
        }
    }

    private class SearchButtonClickListener(private val binding: ViewSearchBarBinding, private val activity: SearchLocationActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // An explicit search restarts from the first page, replacing the current list.
            activity.pageNum = 1
            activity.findLocation(binding.searchEt.text.toString())
        }
    }

    private class SearchEditorActionListener(private val binding: ViewSearchBarBinding, private val activity: SearchLocationActivity) : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only the keyboard's search action is consumed. Other actions return false and keep
            // their default handling.
            return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.pageNum = 1
                activity.findLocation(binding.searchEt.text.toString())
                true
            } else {
                false
            }
        }
    }

    // Restarts the search once typing has paused for the delay
    private class SearchTextWatcher(private val binding: ViewSearchBarBinding, private val activity: SearchLocationActivity) : TextWatcher {

        /**
         * Replaced on every keystroke.
         */
        private var timer = Timer()
        private val delayMillis = 1000L

        fun cancel() {
            timer.cancel()
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Each keystroke cancels the pending task, so only text left unchanged for delayMillis
         * (1000 ms) starts a search. The task hands the search over to the main thread.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            timer.cancel()
            // A cancelled java.util.Timer cannot schedule again and throws IllegalStateException,
            // so a fresh one is created after each cancel.
            timer = Timer()
            timer.schedule(object : TimerTask(){
                override fun run() {
                    activity.runOnUiThread {
                        if (!activity.isDestroyed) {
                            activity.pageNum = 1
                            activity.findLocation(binding.searchEt.text.toString())
                        }
                    }
                }
            }, delayMillis)
        }
    }

    /**
     * Builds a query from the current keyword, the fixed category list and the given city, with
     * pages of 20 and the current pageNum. It then starts the asynchronous search, whose results
     * arrive in onPoiSearched.
     */
    fun searchPois(city: String = "") {
        Log.d(tag, "[searchLocation] Keyword: $keyword, lat: $lat, lon: $lon, pageName: $pageNum")
        val query = PoiSearch.Query(keyword, "公司企业|餐饮服务|生活服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|地名地址信息|公共设施", city)
        query.pageSize = 20
        query.pageNum = pageNum
        val search = PoiSearch(this@SearchLocationActivity, query)
        search.setOnPoiSearchListener(this@SearchLocationActivity)
        // Only an empty keyword with non-zero coordinates gets a 1000 m radius around lat/lon. A
        // keyword search is not bounded by position.
        if(keyword == "") {
            if(lat != 0.0 && lon != 0.0) {
                search.bound = PoiSearch.SearchBound(LatLonPoint(lat, lon), 1000)
            }
        }
        search.searchPOIAsyn()
    }
}
