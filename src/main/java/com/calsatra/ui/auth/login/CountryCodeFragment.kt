/*
 * Shows a searchable country-code list sized to the screen. init reads the cached codes from
 * CacheUtil and sets up a layout manager with a matching divider. It then installs a
 * CountryCodeAdapter whose type is dto.flag, so the event posted on tap depends on the OwohDto the
 * fragment was created with. Every change of the search text swaps in a new adapter over either
 * the full list or a filtered copy. Factory.create puts that OwohDto into the arguments under the
 * key "bo".
 */
package com.calsatra.ui.auth.login

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.model.CountryAreaCode
import com.calsatra.databinding.FragmentCountryCodeBinding
import com.calsatra.di.vm.CountryCodeVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.CacheUtil
import com.ralvotro.arch.binding.view.setHeight

class CountryCodeFragment : OwohFragment<FragmentCountryCodeBinding, CountryCodeVM>() {

    /**
     * Replaced rather than updated on each query change; it is reassigned together with
     * rvCountryCode.adapter wherever it changes.
     */
    var adapter: CountryCodeAdapter? = null

    private val TAG = "CountryCodeFragment"


    override fun getLayoutId(): Int {
        return R.layout.fragment_country_code
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * Runs from onViewCreated, so binding and its views exist by the time it reads them.
     */
    fun init() {
        val countryAreaCodes = CacheUtil.getCountryAreaCodes()
        binding.apply {
            val mLayoutManager = LinearLayoutManager(context)
            rvCountryCode.addItemDecoration(
                DividerItemDecoration(
                    context,
                    mLayoutManager.orientation
                )
            )
            rvCountryCode.layoutManager = mLayoutManager
            adapter = CountryCodeAdapter(countryAreaCodes, rvCountryCode.context, dto.flag)
            rvCountryCode.adapter = adapter
            searchView.setIconifiedByDefault(false)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    // A null, empty or cleared query restores the full cached list.
                    if (query.isNullOrEmpty()) {
                        adapter = CountryCodeAdapter(countryAreaCodes, rvCountryCode.context, dto.flag)
                        rvCountryCode.adapter = adapter
                    } else {
                        val filterList = ArrayList<CountryAreaCode>()
                        for (item in countryAreaCodes) {
                            // Case-sensitive substring match on either field. For example, query
                            // "4" keeps every entry whose name or area code contains a 4.
                            if (item.name.contains(query) || item.areaCode.contains(query)) {
                                filterList.add(item)
                            }
                        }
                        adapter =
                            CountryCodeAdapter(filterList, rvCountryCode.context, dto.flag)
                        rvCountryCode.adapter = adapter
                    }
                    return false
                }

            })

            val defaultDisplay = activity?.windowManager?.defaultDisplay
            val size = Point()
            defaultDisplay?.getSize(size)
            val height = size.y
            Log.d(TAG, "[PX] Height: $height")
            // Converting to dp lets 300dp be subtracted. For example, 2400px at density 3 is
            // 800dp, so the layout gets 500dp, which is 1500px.
            val dpHeight: Int = SizeUtils.px2dp(size.y.toFloat())
            Log.d(TAG, "[DP] Height: $dpHeight")
            // The list layout takes the screen height less 300dp
            llLayout.setHeight(SizeUtils.dp2px((dpHeight - 300).toFloat()))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The dto must be serializable, because it travels in the fragment's argument bundle.
         */
        fun create(dto: OwohDto): CountryCodeFragment {
            val frag = CountryCodeFragment()
            val bundle = Bundle()
            bundle.putSerializable("bo",dto)
            frag.arguments=bundle
            return frag
        }
    }
}
