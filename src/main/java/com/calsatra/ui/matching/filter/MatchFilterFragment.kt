/*
 * Shows a bottom dialog where the user edits one MatchFilterCriteria object: four toggle filters
 * plus a city page or a distance page in a ViewPager. onViewCreated takes the criteria from dto or
 * falls back to defaults, mirrors the flags into the views, then attaches the pager and restores
 * the saved tab. Each toggle tap writes into that same criteria instance. The confirm button reads
 * the page that is currently shown, copies its choice into the criteria, posts the criteria on the
 * default EventBus and dismisses the dialog. The fragment registers with EventBus in onStart and
 * unregisters in onDestroy.
 */
package com.calsatra.ui.matching.filter

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentMatchFilterBinding
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MatchFilterFragment : OwohBaseDialogFragment<FragmentMatchFilterBinding, PetMatchingVM>(),
    View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_match_filter
    private val pageAdapter by lazy { PageAdapter(context!!, childFragmentManager, boMatching) }
    /**
     * Selected pager page, read on confirm. bindFilterState seeds it from the criteria and
     * onPageSelected updates it on later swipes.
     */
    private var tabIndex = 0
    private lateinit var boMatching: MatchFilterCriteria

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        boMatching = dto?.matchingFilterBo ?: MatchFilterCriteria()
        // Must run after boMatching is assigned, because it reads the flags and tab index from it.
        bindFilterState()
        arrayOf(
            binding.outer,
            binding.outer2,
            binding.top,
            binding.bottomContainer.filter1,
            binding.bottomContainer.filter2,
            binding.bottomContainer.filter3,
            binding.bottomContainer.filter4,
            binding.bottomContainer.bottomSure
        ).also { views ->
            setOnClickListeners(*views)
        }

        binding.fragmentContainer.adapter = pageAdapter
        IndicatorHelper(context!!, binding.indicator).bindCityDistanceTabs(binding.fragmentContainer)
        // The page listener is only added afterwards, so this restoring jump does not go through
        // onPageSelected; tabIndex already holds the same value from bindFilterState.
        binding.fragmentContainer.setCurrentItem(boMatching.tabIndex, false)
        binding.fragmentContainer.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                tabIndex = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bottom_sure -> {
                // Outside the international region the pages are city (0) and distance (1)
                if (AppProviders.prefs.getRegion() != "international") {
                    // Page 1 is the distance page. For example, after swiping to it, tabIndex is 1
                    // and the chosen distance is stored with tabIndex 1.
                    if (tabIndex == 1) {
                        (pageAdapter.getItem(tabIndex) as DistanceChooseFragment).also {
                            boMatching.distance = it.distance
                            boMatching.tabIndex = 1
                            EventBus.getDefault().post(boMatching)
                        }
                    } else {
                        (pageAdapter.getItem(tabIndex) as CityChooseFragment).also {
                            // applyCityCode may return null, and in that case the city name, city
                            // id and district id all become null.
                            val myLocation = it.applyCityCode()
                            boMatching.cityName = myLocation?.cityName
                            boMatching.cityId = myLocation?.cityId
                            boMatching.districtId = myLocation?.districtId
                            boMatching.tabIndex = 0
                            EventBus.getDefault().post(boMatching)
                        }
                    }
                } else {
                    // In the international region, the current page is always read as a
                    // DistanceChooseFragment, and the criteria store tab 0.
                    pageAdapter.getItem(tabIndex).let {
                        boMatching.distance = (it as DistanceChooseFragment).distance
                        boMatching.tabIndex = 0
                        EventBus.getDefault().post(boMatching)
                    }
                }
                // Every confirm path posts first and then closes the dialog.
                dismiss()
            }
            R.id.top, R.id.outer, R.id.outer2 -> dismiss()
            // Each filter tap flips the button, copies its new state to the matching label and
            // stores it. For example, tapping an unselected filter1 sets filter1 to true.
            R.id.filter1 -> {
                binding.bottomContainer.filter1.also {
                    it.isSelected = !it.isSelected
                    binding.bottomContainer.filter1Tv.isSelected = it.isSelected
                    boMatching.filter1 = it.isSelected
                }
            }
            R.id.filter2 -> {
                binding.bottomContainer.filter2.also {
                    it.isSelected = !it.isSelected
                    binding.bottomContainer.filter2Tv.isSelected = it.isSelected
                    boMatching.filter2 = it.isSelected
                }
            }
            R.id.filter3 -> {
                binding.bottomContainer.filter3.also {
                    it.isSelected = !it.isSelected
                    binding.bottomContainer.filter3Tv.isSelected = it.isSelected
                    boMatching.filter3 = it.isSelected
                }
            }
            R.id.filter4 -> {
                binding.bottomContainer.filter4.also {
                    it.isSelected = !it.isSelected
                    binding.bottomContainer.filter4Tv.isSelected = it.isSelected
                    boMatching.filter4 = it.isSelected
                }
            }

        }
    }

    fun bindFilterState() {
        tabIndex = boMatching.tabIndex
        binding.bottomContainer.filter1.also {
            // Each flag must be non-null here, or `!!` throws. The constructor defaults are false.
            it.isSelected = boMatching.filter1!!
            binding.bottomContainer.filter1Tv.isSelected = it.isSelected
        }
        binding.bottomContainer.filter2.also {
            it.isSelected = boMatching.filter2!!
            binding.bottomContainer.filter2Tv.isSelected = it.isSelected
        }
        binding.bottomContainer.filter3.also {
            it.isSelected = boMatching.filter3!!
            binding.bottomContainer.filter3Tv.isSelected = it.isSelected
        }
        binding.bottomContainer.filter4.also {
            it.isSelected = boMatching.filter4!!
            binding.bottomContainer.filter4Tv.isSelected = it.isSelected
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the window settings are applied there.
        applyDialogWindow()
        // onStart can run more than once for the same fragment, and EventBus throws if an object
        // is registered twice, so any earlier registration is dropped first.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes the dialog full-size, anchored at the bottom, with no dim and a transparent
     * background, and uses the bottom slide-in/out animation style.
     */
    private fun applyDialogWindow() {
        dialog?.window?.also { window ->

            val windowParams = window.attributes.apply {
                dimAmount = 0.0f
            }
            // A color value of 0 is fully transparent ARGB.
            window.setBackgroundDrawable(ColorDrawable(0));
            window.attributes = windowParams.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.BottomInAndOutStyle
            }
            window.setBackgroundDrawableResource(R.color.transparent)

        }
        // Lets the dialog be dismissed by back press as well as by the outer areas handled in
        // onClick.
        isCancelable = true

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // EventBus only registers classes that declare at least one subscriber
    @Subscribe
    fun onEvent(e: MatchFilterCriteria) {

    }

}
