/*
 * Opens the calendar's year selection at the year from the "year" extra, or -1 when it is absent,
 * and marks dates from the "scheme_hash" map. The toolbar title follows the displayed year.
 * Selecting a date puts that Calendar into the launching intent as "select_month", returns it with
 * setResult and closes the activity.
 */
package com.calsatra.ui.reminder

import android.os.Bundle
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.calsatra.R
import com.calsatra.databinding.ActivityYearMonthSelectBinding
import com.calsatra.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * 选择年月
 */
class YearMonthSelectActivity : BaseActivity<ActivityYearMonthSelectBinding,YearMonthSelectVM>() {

    override fun getLayoutId(): Int =
        R.layout.activity_year_month_select


    // 数据绑定变量 id
    override fun getVariableId(): Int {
        return 6
    }

    override fun provideViewModel(): Lazy<YearMonthSelectVM> = viewModel()

    override fun bindViewModel(vm: YearMonthSelectVM) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val index = intent.getIntExtra("year",-1)
        val scheme = intent.getSerializableExtra("scheme_hash") as HashMap<String, Calendar>

        // The title shows the starting year before any year-change callback fires.
        binding.toolbarMvGrid.setTitleContent( index.toString() )
        binding.yearMonthCalendar.showYearSelectLayout( index )

        binding.yearMonthCalendar.setSchemeDate(scheme)
        binding.yearMonthCalendar.setOnYearChangeListener(object :CalendarView.OnYearChangeListener{
            override fun onYearChange(year: Int) {
                binding.toolbarMvGrid.setTitleContent( year.toString() )
            }
        })

        binding.yearMonthCalendar.setOnCalendarSelectListener(object :CalendarView.OnCalendarSelectListener{
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // The received intent is reused as the result data. The first select callback ends
                // the activity whatever isClick is.
                intent.putExtra("select_month",calendar as Serializable?)
                setResult(10086,intent)
                finish()
            }

            // An out-of-range date leaves the activity open with no result.
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }
        })


    }
}
