/*
 * Lets the user pick a distance limit on a seek bar where progress p means p + 1 km and progress
 * 100 means no limit, stored as -1. The start value comes from dto.matchingFilterBo.distance, and
 * later changes go only into distance, never back into the filter.
 */
package com.calsatra.ui.matching.filter

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.calsatra.R
import com.calsatra.databinding.FragmentDistanceChooseBinding
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.ui.basenew.OwohFragment

class DistanceChooseFragment : OwohFragment<FragmentDistanceChooseBinding, PetMatchingVM>()  {

    /**
     * Callers read this after the user is done, since it is updated on every seek bar change.
     */
    var distance = 1f // -1 means no limit
        private set

    private var filter:MatchFilterCriteria? = null

    override fun getLayoutId(): Int = R.layout.fragment_distance_choose

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filter = dto.matchingFilterBo
        distance = filter?.distance!!
        if (filter?.distance ==(-1f)) {
            binding.distanceShow.text = "不限"
            binding.distanceSeekbar.progress = 100
        } else {
            binding.distanceShow.text = "${filter?.distance!!} km"
            // Inverse of the listener mapping: 5 km gives progress 4, which the listener turns
            // back into 5. A fractional value such as 5.7 gives progress 4 and so shows as 5 km.
            binding.distanceSeekbar.progress = filter?.distance!!.toInt() - 1
        }
        binding.distanceSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 100 is the no-limit position, and every other position p means p + 1
                // km, so 0 is 1 km.
                if (progress == 100) {
                    distance = -1f
                    binding.distanceShow.text = "不限"
                } else {
                    distance = (progress + 1).toFloat()
                    binding.distanceShow.text = "${progress + 1} km"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        });

    }
}
