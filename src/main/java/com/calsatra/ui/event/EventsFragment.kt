/*
 * Shows the event list of one city and keeps it in step with the city choice. observeViewModel
 * turns CircleVM states into toasts, the host's loading indicator and, for GetEventResult, the
 * list rows. onLoad reads the chosen city from prefs at each load, so a pick is used as soon as
 * prefs holds it. Returning from the city choice with REQUEST_CITY redraws the label and reloads
 * the list.
 */
package com.calsatra.ui.event

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.EventHomeBinding
import com.calsatra.databinding.ItemEventBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.prefs
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.choosecity.CityChooseFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * The event home (owoh://event_home): the events of the chosen city, or near me while none is chosen. The city
 * opens the city choice, which saves its pick in prefs.chooseCityData; "my" opens the events I created or joined.
 */
class EventsFragment : OwohListFragment<Event, EventHomeBinding, CircleVM, ItemEventBinding>() {
    override fun getLayoutId() = R.layout.event_home
    override fun getItemLayoutId() = R.layout.item_event

    override fun observeViewModel(vm: CircleVM) {
        // The observer is tied to this fragment, so states stop arriving once it is destroyed;
        // event results replace the rows through setData.
        vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is CircleVM.GetEventResult -> setData(state.eventListResponse.activityList)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the label from prefs before any tap, so it shows the saved city or the near-me
        // text on first display.
        showCity()
        binding.city.setSafeOnClickListener {
            // Opened for a result so that onFragmentResult hears when a city was picked.
            PageRouter.startFragmentForResult(hostActivity, CityChooseFragment::class.java, requestCode = REQUEST_CITY)
        }
        binding.my.setSafeOnClickListener { PageRouter.launchFragment(MyEventListFragment::class.java) }
    }

    private fun showCity() {
        // A null or empty city name falls back to the near-me text, so both cases read the same.
        binding.city.text = getString(R.string.pets_events_city,
            prefs.chooseCityData.name?.takeIf { it.isNotEmpty() } ?: getString(R.string.pets_events_near_me))
    }

    override fun onLoad(isRefresh: Boolean, lastId: Int) {
        // With no city chosen the id is null and an empty string is sent in its place.
        viewModel.loadEventsByLocation(isRefresh, lastId, cityId = prefs.chooseCityData.id ?: "")
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only an OK reply to this screen's own request acts; a cancelled choice leaves the label
        // and the list as they were.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK) {
            // The city choice has already saved its pick in prefs, so the label is read back
            // before the list is refreshed and loaded again for that city.
            showCity()
            refresh()
            onLoad()
        }
    }

    /**
     * Rows reuse the shared event row binding with the status button off.
     */
    override fun onBind(itemRoot: ItemEventBinding, t: Event, position: Int) = bindEventRow(itemRoot, t, statusButton = false)

    companion object {
        // Ties the city choice's reply to this screen in onFragmentResult.
        const val REQUEST_CITY = 3
    }
}
