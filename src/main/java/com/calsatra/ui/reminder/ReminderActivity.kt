/*
 * Shows a pet's reminders as a calendar header above a paged list. On creation it builds the
 * adapter and header, then asks the view model for every reminder day. The observer marks those
 * days on the calendar and then requests the first page for the range around selectedDate. Paging,
 * day taps and results from the create, detail and month-picker screens all refill the shared
 * items list and map, which the adapter and calendar read.
 */
package com.calsatra.ui.reminder

import androidx.lifecycle.Observer
import android.content.Intent
import androidx.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar
import com.calsatra.R
import com.calsatra.databinding.ActivityReminderBinding
import com.calsatra.databinding.HeaderReminderBinding
import com.calsatra.model.RemindersItem as ReminderItem
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.reminder.manage.CreateReminderActivity
import com.calsatra.util.DateUtils as TextFormatter

import com.calsatra.util.ext.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * 提醒事件
 */
class ReminderActivity : BaseActivity<ActivityReminderBinding, ReminderVM>(), View.OnClickListener {

    /**
     * Observes with this activity as lifecycle owner, so every view model result reaches the
     * screen through ReminderStateObserver.
     */
    override fun bindViewModel(vm: ReminderVM) {
        vm.states.observe(this, ReminderStateObserver(this, vm))
    }

    /**
     * Holds the activity and view model so one state can update the activity's map, items and
     * adapter and then start a follow-up search.
     */
    private class ReminderStateObserver(private val reminderActivity: ReminderActivity,
                                        private val vm: ReminderVM) : Observer<ViewState> {
        override fun onChanged(state: ViewState?) {
            when (state) {
                is ErrorState -> ToastUtils.showShort(state.message)
                is ErrorState2 -> ToastUtils.showShort(state.message)
                is MessageState -> ToastUtils.showShort(state.message)
                is LoadingState2 -> reminderActivity.resetAppContext()
                is LoadingState -> reminderActivity.dismissDialog()
                is ReminderVM.AllRemindersResult -> {
                    // Null data leaves the current marks and list unchanged.
                    if (state.result.data != null) {
                        // Cleared first so days that no longer have reminders lose their mark.
                        reminderActivity.map.clear()
                        state.result.data.forEach {
                            // Parses by fixed positions in a yyyy-MM-dd layout: year from 0 to 4,
                            // month from 5 to 7, day from 8 to 10; a shorter string throws.
                            val year: Int = it.date.substring(0, 4).toInt()
                            val month: Int = it.date.substring(5, 7).toInt()
                            val day: Int = it.date.substring(8, 10).toInt()
                            // Keyed by the Calendar's toString, so two reminders on the same day
                            // collapse into one marked entry.
                            reminderActivity
                                    .map[vm.createCalendarDate(year, month, day, Color.parseColor("#EBEBEB")).toString()] = vm.createCalendarDate(year, month, day, Color.parseColor("#EBEBEB"))
                        }
                        reminderActivity.headBinding.calendarView.setSchemeDate(reminderActivity.map)
                        reminderActivity.adapter.notifyDataSetChanged()

                        // Only after the marks are set does this load the first page, offset 0,
                        // for the range TextFormatter derives from selectedDate.
                        vm.searchReminders(0, TextFormatter.firstDayOf(reminderActivity.selectedDate),
                                TextFormatter.lastDayOf(reminderActivity.selectedDate), reminderActivity.petId)

                    }
                }
                is ReminderVM.ReminderResult -> {
                    // A non-empty page is appended and keeps load-more open; an empty page ends
                    // paging.
                    when(state.result.data?.isNotEmpty()!!) {
                        true -> {
                            // Appends to the same list the adapter was built on, so items.size
                            // becomes the next page offset.
                            reminderActivity.items.addAll(state.result.data!!)
                            reminderActivity.adapter.notifyDataSetChanged()
                            reminderActivity.adapter.loadMoreComplete()
                        }
                        false -> {
                            reminderActivity.adapter.notifyDataSetChanged()
                            reminderActivity.adapter.loadMoreEnd()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared with the adapter; clearing it empties the visible list on the next notify.
     */
    val items = ArrayList<ReminderItem>()
    /**
     * Read once from the launch intent; may be null and is passed on as is.
     */
    private val petId by lazy {
        intent.getStringExtra("pet_id")
    }
    /**
     * Tracks the header's shown year; it is sent to the month picker.
     */
    var year: Int = -1
    /**
     * Starts at the current time and becomes the selected day's millis; every search range is
     * built from it.
     */
    var selectedDate: Long? = System.currentTimeMillis()
    private var date: String? = null
    /**
     * Marked days; created in initCalendar and also handed to the month picker.
     */
    lateinit var map: HashMap<String, Calendar>
    lateinit var headBinding: HeaderReminderBinding
    lateinit var adapter: ReminderAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_reminder
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun createViewModel(): Lazy<ReminderVM> {
        return viewModel()
    }

    /**
     * Order matters: headBinding must be bound before initCalendar, and loadDayReminders runs last
     * so the observer finds map, headBinding and adapter ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        date = intent.getStringExtra("date")

        binding.barView.binding.rightIv1.setClickListener { onClick(it) }

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        binding.rv.layoutManager = layoutManager
        val headView = LayoutInflater.from(this).inflate(R.layout.header_reminder_calendar, null)
        adapter = ReminderAdapter(items)
        binding.rv.adapter = adapter.apply {
            addHeaderView(headView)
            setOnLoadMoreListener(LoadMoreListener(this, this@ReminderActivity, headView), binding.rv)
            setOnItemClickListener(ItemClickListener(this, this@ReminderActivity, headView))
        }
        // Binds the same view already added as the header, so headBinding drives the visible
        // calendar.
        headBinding = DataBindingUtil.bind<HeaderReminderBinding>(headView)!!
        initCalendar()
        vm.loadDayReminders(petId)

        FirstEnterGuide.checkFirstEnter(binding.root.context, "REMINDER_FIRST_ENTER")
    }

    private class ItemClickListener(private val adapter: ReminderAdapter,
                                    private val activity: ReminderActivity,
                                    private val view: View) : BaseQuickAdapter.OnItemClickListener {

        /**
         * Opens the tapped reminder's detail under request code 303; position indexes the
         * adapter's items list.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
            val intent = Intent(activity, ReminderDetailActivity::class.java)
            intent.putExtra("item", this.adapter.items[position] as Serializable)
            activity.startActivityForResult(intent, 303)
        }
    }

    private class LoadMoreListener(private val adapter: ReminderAdapter, private val activity: ReminderActivity, private val view: View) : BaseQuickAdapter.RequestLoadMoreListener {
        /**
         * Requests the page that starts after the items already loaded, within the current
         * selectedDate range.
         */
        override fun onLoadMoreRequested() {
            activity.vm.searchReminders(adapter.items.size, TextFormatter.firstDayOf(activity.selectedDate),
                    TextFormatter.lastDayOf(activity.selectedDate), activity.petId)
        }

    }

    /**
     * The toolbar icon opens reminder creation under code 255; the header date opens the month
     * picker under code 10010 with year and map.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_iv_1 -> {
                val intent = Intent(this, CreateReminderActivity::class.java)
                intent.putExtra("pet_id", petId)
                startActivityForResult(intent, 255)
            }
            R.id.reminder_date_container -> {
                val intent = Intent(this, YearMonthSelectActivity::class.java)
                intent.putExtra("year", year)
                intent.putExtra("scheme_hash", map)
                startActivityForResult(intent, 10010)
            }
        }
    }

    /**
     * After a create result of 303 or a detail RESULT_OK, items are cleared and reminder days
     * reloaded, which in turn reloads the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10010 -> {
                if (resultCode == 10086) {
                    // A month-picker result without select_month throws instead of returning.
                    val calendar = data?.getSerializableExtra("select_month") ?: throw TypeCastException("null cannot be cast to non-null type com.haibin.calendarview.Calendar")
                    headBinding.calendarView.scrollToCalendar((calendar as Calendar).year, calendar.month, calendar.day)
                }
            }
            255 -> {
                if (resultCode == 303) {
                    items.clear()
                    vm.loadDayReminders(petId)
                }
            }
            303 -> {
                if (resultCode == RESULT_OK) {
                    items.clear()
                    vm.loadDayReminders(petId)
                }
            }
        }
    }

    /**
     * Sets the header label and year from the calendar's current month, then keeps both in sync on
     * month changes.
     */
    private fun initCalendar() {
        headBinding.reminderDate.text = (headBinding.calendarView.curYear.toString() + getString(R.string.common_year)).plus(headBinding.calendarView.curMonth.toString() + getString(R.string.common_month))
        year = headBinding.calendarView.curYear

        headBinding.calendarView.setOnMonthChangeListener { year, month ->
            headBinding.reminderDate.text = (year.toString() + getString(R.string.common_year)).plus(month.toString() + getString(R.string.common_month))
            this.year = year
        }

        headBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                this@ReminderActivity.selectedDate = calendar?.timeInMillis
                // Only user taps reload the list; programmatic selection just updates
                // selectedDate, which may be null.
                if (isClick) {
                    items.clear()
                    vm.searchReminders(0, TextFormatter.firstDayOf(selectedDate), TextFormatter.lastDayOf(selectedDate), petId)
                }
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
        })

        // Created before loadDayReminders runs, so the observer can fill it.
        map = HashMap()

        headBinding.reminderDateContainer.setClickListener { onClick(it) }

        // An optional launch date scrolls the calendar using the same fixed-position parsing.
        date?.let {
            val y: Int = it.substring(0, 4).toInt()
            val m: Int = it.substring(5, 7).toInt()
            val d: Int = it.substring(8, 10).toInt()
            headBinding.calendarView.scrollToCalendar(y, m, d)
        }
    }
}
