/*
 * Shows a bottom popup with five cyclic wheels for year, month, day, hour and minute, keeping the
 * picked indexes in the PopupLayoutState passed to show, so reopening with the same object
 * restores the last choice. show fills the wheels from that state, swaps the day wheel's adapter
 * when year or month changes so it matches that month's length, and writes each scroll back. On
 * confirm it builds a Calendar from the indexes, refuses past times (allowing offsetMillis of
 * slack), then calls callbacks and dismisses.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.PopSelectTimeBinding
import com.calsatra.util.DateUtils
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.base.BindingPopupWindow
import java.util.Calendar
import kotlin.math.min

class SelectTimePop(context: Context) :
    BindingPopupWindow<PopSelectTimeBinding>(R.layout.pop_select_time, -1, 450, context) {

    /**
     * Held for resource lookups by the lazy label lists and the center text color.
     */
    private val mContext: Context = context

    fun show(
        anchor: View,
        titleResId: Int,
        bo: PopupLayoutState,
        offsetMillis: Long = 0,
        callbacks: (Long, String) -> Unit
    ) {
        setWindowAlpha(0.25f)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        with(binding as PopSelectTimeBinding) {
            title.setText(titleResId)
            val now = Calendar.getInstance()
            val tempStartTime = Calendar.getInstance()
            tempStartTime.set(2018 + bo.offsetX, bo.offsetY, bo.width, bo.height, bo.gravity)
            // An all-zero state means nothing was picked yet: start from the current time
            if (bo.offsetX + bo.offsetY + bo.width + bo.height + bo.gravity == 0) {
                // Indexes are positions in the label lists: 2024 gives year index 6, and the 15th
                // gives day index 14.
                bo.offsetX = now[Calendar.YEAR] - 2018
                bo.offsetY = now[Calendar.MONTH]
                bo.width = now[Calendar.DAY_OF_MONTH] - 1
                bo.height = now[Calendar.HOUR_OF_DAY]
                bo.gravity = now[Calendar.MINUTE]
            }

            val yearAdapter = ArrayWheelAdapter(years)
            val monthAdapter = ArrayWheelAdapter(months)
            val hAdapter28 = ArrayWheelAdapter(days28)
            val hAdapter29 = ArrayWheelAdapter(days29)
            val hAdapter30 = ArrayWheelAdapter(days30)
            val hAdapter31 = ArrayWheelAdapter(days31)
            val hoursAdapter = ArrayWheelAdapter(hours)
            val minutesAdapter = ArrayWheelAdapter(minutes)

            for (wv in listOf(wheel1, wheel2, wheel3, wheel4, wheel5)) {
                wv.setGravity(Gravity.CENTER)
                wv.setCyclic(true)
                wv.setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_62C4FF))
                wv.setTextColorOut(Color.parseColor("#40000000"))
                wv.setLineSpacingMultiplier(2.5f)
            }

            wheel1.adapter = yearAdapter
            wheel2.adapter = monthAdapter
            wheel4.adapter = hoursAdapter
            wheel5.adapter = minutesAdapter

            // Month index equals Calendar's zero-based month; hour and minute indexes equal the
            // values themselves.
            wheel1.currentItem = bo.offsetX
            wheel2.currentItem = bo.offsetY
            wheel4.currentItem = bo.height
            wheel5.currentItem = bo.gravity

            // Day 0 of the following month gives the number of days in the selected month
            tempStartTime[Calendar.YEAR] = 2018 + bo.offsetX
            tempStartTime[Calendar.DAY_OF_MONTH] = 0
            tempStartTime[Calendar.MONTH] = bo.offsetY + 1
            tempStartTime[Calendar.DAY_OF_MONTH] = 0

            // Reading DAY_OF_MONTH makes the lenient Calendar normalize: February 2024 becomes
            // month 2 day 0, that is February 29, so hAdapter29 is chosen; for December, month 12
            // rolls into next January and day 0 gives December 31.
            wheel3.adapter = when (tempStartTime[Calendar.DAY_OF_MONTH]) {
                28 -> hAdapter28
                29 -> hAdapter29
                30 -> hAdapter30
                else -> hAdapter31
            }
            wheel3.currentItem = bo.width
            // Year changes matter for February, since the leap year decides between 28 and 29
            // days.
            wheel1.setOnItemSelectedListener {
                bo.offsetX = it
                tempStartTime[Calendar.YEAR] = 2018 + bo.offsetX
                tempStartTime[Calendar.MONTH] = bo.offsetY + 1
                tempStartTime[Calendar.DAY_OF_MONTH] = 0

                wheel3.adapter = when (tempStartTime[Calendar.DAY_OF_MONTH]) {
                    28 -> hAdapter28
                    29 -> hAdapter29
                    30 -> hAdapter30
                    else -> hAdapter31
                }
                // Clamp keeps the day index inside the new adapter: the 31st (index 30) moved to a
                // 28-day February becomes index 27, the 28th.
                bo.width = min(bo.width, wheel3.adapter.itemsCount - 1)
                wheel3.currentItem = bo.width
            }
            wheel2.setOnItemSelectedListener {
                bo.offsetY = it
                tempStartTime[Calendar.YEAR] = 2018 + bo.offsetX
                tempStartTime[Calendar.MONTH] = bo.offsetY + 1
                tempStartTime[Calendar.DAY_OF_MONTH] = 0

                wheel3.adapter = when (tempStartTime[Calendar.DAY_OF_MONTH]) {
                    28 -> hAdapter28
                    29 -> hAdapter29
                    30 -> hAdapter30
                    else -> hAdapter31
                }
                bo.width = min(bo.width, wheel3.adapter.itemsCount - 1)
                wheel3.currentItem = bo.width
            }
            // These wheels have fixed lengths, so they only record their index.
            wheel3.setOnItemSelectedListener { bo.width = it }
            wheel4.setOnItemSelectedListener { bo.height = it }
            wheel5.setOnItemSelectedListener { bo.gravity = it }

            cancel.setSafeOnClickListener { dismissPopup() }
            sure.setSafeOnClickListener {
                // set below leaves seconds and milliseconds at those of the current moment.
                val time = Calendar.getInstance()
                // The day index is zero-based, so one is added to get the day of month.
                time.set(2018 + bo.offsetX, bo.offsetY, bo.width + 1, bo.height, bo.gravity)
                // With the default offsetMillis of 0, any moment before now is rejected; an offset
                // of 600000 still accepts a time up to ten minutes ago.
                if (time.timeInMillis + offsetMillis < System.currentTimeMillis()) {
                    ToastUtils.showLong(R.string.s_e_time_error6)
                    return@setSafeOnClickListener
                }
                callbacks(time.timeInMillis, DateUtils.formatMillis(time.timeInMillis))
                dismissPopup()
            }
        }
    }

    /**
     * Eleven labels, 2018 to 2028, so index i stands for year 2018 + i, the base used throughout
     * show.
     */
    private val years by lazy {
        ArrayList<String>().apply {
            for (i in 2018..2028) {
                add("" + i + mContext.resources?.getString(R.string.year_short))
            }
        }
    }
    private val months by lazy {
        ArrayList<String>().apply {
            // Labels read 1 to 12 while the index stays zero-based, as Calendar expects.
            for (i in 1..12) {
                add("" + i + mContext.resources?.getString(R.string.month_short))
            }
        }
    }
    /**
     * Position i labels day i + 1; four lengths exist so the day wheel can match each month.
     */
    private val days28 by lazy {
        ArrayList<String>().apply {
            for (i in 1..28) {
                add("" + i + mContext.resources?.getString(R.string.day_short))
            }
        }
    }
    private val days29 by lazy {
        ArrayList<String>().apply {
            for (i in 1..29) {
                add("" + i + mContext.resources?.getString(R.string.day_short))
            }
        }
    }
    private val days30 by lazy {
        ArrayList<String>().apply {
            for (i in 1..30) {
                add("" + i + mContext.resources?.getString(R.string.day_short))
            }
        }
    }
    private val days31 by lazy {
        ArrayList<String>().apply {
            for (i in 1..31) {
                add("" + i + mContext.resources?.getString(R.string.day_short))
            }
        }
    }
    private val hours by lazy {
        ArrayList<String>().apply {
            // Starts at 0, so an index is the hour of day itself.
            for (i in 0..23) {
                add("" + i + mContext.resources?.getString(R.string.hour_short))
            }
        }
    }
    private val minutes by lazy {
        ArrayList<String>().apply {
            for (i in 0..59) {
                add("" + i + mContext.resources?.getString(R.string.minute_short))
            }
        }
    }
}
