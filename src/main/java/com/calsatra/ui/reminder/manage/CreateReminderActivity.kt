/*
 * Drives a screen that either creates a reminder or edits one passed in the intent under "item".
 * It collects a tag, title, position, all-day flag, start and end times and a pre-remind offset,
 * then hands them to CreateReminderVM. onCreate wires the tag grid, the all-day switch and the
 * click targets, asks the view model for tags and time options, and fills the form when editing.
 * Results return as ViewState values that StateObserver turns into toasts, list updates or
 * finishing the activity. The date and time dialogs share one Calendar, so each opens at the last
 * picked moment and a date choice feeds the following time choice.
 */
package com.calsatra.ui.reminder.manage

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ReminderItemBinding
import com.calsatra.model.ReminderTag
import com.calsatra.model.RemindersItem
import com.calsatra.owohim.event.ReminderChangedEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.ui.reminder.TimeModel
import com.calsatra.ui.reminder.base.adapter.ReminderAdapter
import com.calsatra.util.DateUtils as DateFormatter
import com.calsatra.util.ext.clicks
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements both listener interfaces itself, so the all-day switch reaches onCheckedChanged and
 * every click target reaches onClick.
 */
class CreateReminderActivity : BaseActivity<ReminderItemBinding, CreateReminderVM>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Rebuilt on each tap of the pre-remind row by showPreRemindPicker; being lateinit, its show()
     * and the finish and cancel handlers depend on that build having run first.
     */
    private lateinit var preOrderPicker: OptionsPickerView<TimeModel>
    lateinit var adapter: ReminderAdapter
    /**
     * Mirrors the all-day switch: it decides whether a date choice stops at the date or goes on to
     * a time dialog, and it is sent on save as setDate 1 or 0.
     */
    private var timeSwitchOn = false
    private var reminderItem: RemindersItem? = null
    /**
     * The strings sent on save; they stay null until a picker or the all-day switch sets them, and
     * save refuses to proceed while either is null or empty.
     */
    var startTime: String? = null
    var endTime: String? = null
    private var createTime: String? = null
    private var title: String? = null
    /**
     * Minutes of advance notice; set by applyPreRemind from the picker index and forced to 0 when
     * all-day is turned on.
     */
    private var preRemindMinutes: Int = 0
    /**
     * Filled by GetReminderTagResult and handed to the adapter in onCreate, after which
     * notifyDataSetChanged redraws the grid.
     */
    val tagList = ArrayList<ReminderTag>()
    /**
     * Options shown by the pre-remind picker; the label comes from this list but the minutes come
     * from the index alone, so its order has to line up with the table in applyPreRemind.
     */
    val timeList = ArrayList<TimeModel>()
    /**
     * The grid position plus one as a string, or the stored tag id when editing; null or empty
     * stops save at the first check.
     */
    var tagId: String? = null
    private var position: String? = null
    /**
     * Captured once when the activity is constructed, so toggling all-day later still uses this
     * moment rather than the current time.
     */
    private val now: Date = Date(System.currentTimeMillis())
    /**
     * The date dialog writes year, month and day onto this instance, and the time dialog then
     * writes hour and minute onto it; both dialogs take their starting values from it.
     */
    val calendar = Calendar.getInstance(Locale.CHINA)
    /**
     * In the pickers endDate holds the last accepted start moment and preDate the last accepted
     * end moment, as the order checks use them; startDate is updated whenever a start is accepted.
     */
    var startDate = Date()
    var endDate = Date()
    var preDate = Date()
    /**
     * Read from the intent on first use, which only happens when a new reminder is created; null
     * if the extra is absent.
     */
    private val petId by lazy { intent.getStringExtra("pet_id") }

    override fun getLayoutId(): Int =
        R.layout.activity_create_reminder
    override fun getVariableId(): Int =
        6

    override fun provideViewModel(): Lazy<CreateReminderVM> = viewModel()

    /**
     * Turning all-day on fills start and end with the fixed now moment and hides the pre-remind
     * row while keeping its space; turning it off clears both labels and strings, so new times
     * must be picked before save passes.
     */
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        timeSwitchOn = p1
        if (p1 == true) {
            calendar.time = now
            binding.itemTimePre.root.visibility = View.INVISIBLE
            binding.itemTimeStart.tvTimeStart.text = DateFormatter.formatDateLabel(now)
            binding.itemTimeEnd.tvTimeEnd.text = DateFormatter.formatDateLabel(now)
            // The pre-remind label text is only hidden here, not cleared, while the offset itself
            // drops to 0.
            preRemindMinutes = 0
            startTime = DateFormatter.formatDate(now)
            endTime = DateFormatter.formatDate(now)
            preDate = now
            endDate = now
        } else {
            calendar.time = now
            binding.itemTimePre.root.visibility = View.VISIBLE
            binding.itemTimeStart.tvTimeStart.text = ""
            binding.itemTimeEnd.tvTimeEnd.text = ""
            binding.itemTimePre.tvTimePre.text = ""
            // endDate and preDate fall back to the current moment, not to now; startDate is left
            // as it was.
            endTime = null
            startTime = null
            endDate = Date()
            preDate = Date()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        // With this extra present the screen is in edit mode, and save calls updateReminder
        // instead of createReminder.
        if (intent.getSerializableExtra("item") != null) {
            reminderItem = intent.getSerializableExtra("item") as RemindersItem
        }
        // tagList is still empty here; it fills in later when the tag result arrives.
        adapter = ReminderAdapter(this@CreateReminderActivity, tagList)
        binding.gridView.setOnItemClickListener { parent, view, position, id ->
            tagId = (position + 1).toString()
            adapter.setSelectedPosition(position)
            binding.itemTag.tvTag.text = tagList.get(position).name
            // Hides the placeholder and shows the delete button; the tag_name_delete branch of
            // onClick reverses both steps.
            binding.itemTag.tagNameContainer.visibility = View.GONE
            binding.itemTag.tagNameDelete.visibility = View.VISIBLE

        }
        binding.gridView.adapter = adapter
        // Both answers arrive later through StateObserver, which appends them to tagList and
        // timeList.
        vm.loadTags()
        vm.loadTimeList()
        binding.itemTimeAllDay.switchAllDay.setOnCheckedChangeListener(this)
        // Each target goes through the clicks extension's singleClick callback and then to
        // onClick, which dispatches on the view id.
        binding.itemTimeStart.containerTimeStart.clicks(singleClick = {
            onClick(it)
        })
        binding.itemTimeEnd.containerTimeEnd.clicks(singleClick = {
            onClick(it)
        })
        binding.itemTimePre.containerTimePre.clicks(singleClick = {
            onClick(it)
        })
        binding.itemTag.tagNameDelete.clicks(singleClick = {
            onClick(it)
        })
        binding.reminderSave.clicks(singleClick = {
            onClick(it)
        })
        // Edit mode seeds start and end with the same first 16 characters of the stored date; a
        // null date throws from !!, and one shorter than 16 characters throws from substring.
        reminderItem?.also {
            startTime = reminderItem!!.date!!.substring(0, 16)
            endTime = reminderItem!!.date!!.substring(0, 16)
            tagId = reminderItem!!.tagId
            // Filling the form from the stored item is left to the view model, which receives the
            // adapter and binding directly.
            vm.bindReminderItem(adapter, binding, reminderItem!!)
        }
        FirstEnterGuide.checkFirstEnter(binding.root.context, "EDIT_REMINDER_FIRST_ENTER")
    }

    override fun bindViewModel(vm: CreateReminderVM) {
        // The activity is passed twice: once as BaseActivity for dialog and context calls, once
        // for the reminder fields and finishing.
        vm.states.observe(this, StateObserver<Any>(this, this))
    }

    /**
     * Observed with the activity as lifecycle owner, so LiveData drops it when the activity is
     * destroyed.
     */
    class StateObserver<T>(private val baseActivity: BaseActivity<*, *>, private val reminderActivity: CreateReminderActivity) : Observer<ViewState> {
        override fun onChanged(it: ViewState?) {
            when (it) {
                is ErrorState -> ToastUtils.showShort(it.message)
                is ErrorState2 -> ToastUtils.showShort(it.message)
                is MessageState -> ToastUtils.showShort(it.message)
                is LoadingState2 -> baseActivity.resetAppContext()
                is LoadingState -> baseActivity.dismissDialog()
                is CreateReminderVM.GetReminderTagResult -> {
                    // Tags are appended, not replaced, so a second result adds the same tags
                    // again; a null list leaves the grid unchanged.
                    if (it.tags != null) {
                        with(reminderActivity.tagList) {
                            addAll(it.tags!!)
                        }
                        reminderActivity.adapter.notifyDataSetChanged()
                    }
                }
                is CreateReminderVM.GetTimeListResult -> {
                    // Unlike the tag branch, a null timeList here throws from !!.
                    reminderActivity.timeList.addAll(it.timeList!!)
                }
                is CreateReminderVM.CreateReminderResult -> {
                    when {
                        // A null result counts as failure and keeps the screen open; otherwise a
                        // ReminderChangedEvent carrying true and the new id is posted on the
                        // default EventBus, and a null id throws.
                        it.result == null -> ToastUtils.showLong(R.string.create_fail)
                        else -> {
                            ToastUtils.showLong(R.string.create_success)
                            EventBus.getDefault().post(ReminderChangedEvent(true, it.result?.id!!))

                            // Create finishes with result code 303 while update finishes with
                            // RESULT_OK, so a caller can tell the two outcomes apart.
                            reminderActivity.setResult(303)
                            reminderActivity.finish()
                        }
                    }
                }
                is CreateReminderVM.UpdateReminderResult -> {
                    when {
                        // Only an exact status of "success" counts; any other status, or a null
                        // result, shows the failure toast and keeps the screen open.
                        it.result?.status == "success" -> {
                            ToastUtils.showShort(R.string.modifi_suc)
                            reminderActivity.setResult(Activity.RESULT_OK)
                            reminderActivity.finish()
                        }
                        else -> {
                            ToastUtils.showShort(R.string.modifi_failed)
                        }
                    }

                }
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            v != null -> {
                when {
                    v.id == R.id.tag_name_delete -> {
                        binding.itemTag.tvTag.text = ""
                        this.tagId = null
                        // Passes -1 to the adapter as the selected position, and the null tagId
                        // makes save stop at the tag check.
                        adapter.setSelectedPosition(-1)
                        binding.itemTag.tagNameContainer.visibility = View.VISIBLE
                        binding.itemTag.tagNameDelete.visibility = View.GONE
                    }
                    v.id == R.id.container_time_start -> {
                        // Type 0 targets the start and type 1 the end in the picker callbacks; the
                        // current all-day flag decides whether a time dialog follows the date.
                        showDatePicker(0, timeSwitchOn)
                    }
                    v.id == R.id.container_time_end -> {
                        showDatePicker(1, timeSwitchOn)
                    }
                    v.id == R.id.container_time_pre -> {
                        // The picker is rebuilt before each show, so it uses whatever timeList
                        // holds at that moment.
                        showPreRemindPicker()
                        preOrderPicker.show(v)
                    }
                    v.id == R.id.reminder_save -> {
                        // A fresh creation stamp is made on every save attempt and is passed to
                        // update as well as to create.
                        createTime = DateFormatter.toTimestamp(Date(System.currentTimeMillis()))
                        title = binding.itemDescribe.tvTitle.text.toString()
                        position = binding.itemPosition.tvPosition.text.toString()
                        val setDateInt = if (timeSwitchOn) 1 else 0
                        // Checks run in this order and stop at the first failure: tag, then title,
                        // then both times. The title comes from toString, so only emptiness
                        // matters, and an empty position is sent as is.
                        when {
                            tagId.isNullOrEmpty() -> {
                                ToastUtils.showShort(R.string.please_select_the_label)
                            }
                            title.isNullOrEmpty() -> {
                                ToastUtils.showShort(R.string.please_enter_the_title)
                            }
                            startTime.isNullOrEmpty() || endTime.isNullOrEmpty() -> {
                                ToastUtils.showShort(R.string.please_set_the_start_or_end_time)
                            }
                            else -> {
                                // the third parameter keeps its default value
                                if (reminderItem == null) {
                                    vm.createReminder(petId, this.tagId!!, title = title!!, position = position, setDate = setDateInt, startTime = startTime!!, endTime = endTime!!, createTime = createTime!!, preRemindMinutes = preRemindMinutes)
                                } else {
                                    vm.updateReminder(reminderItem!!.id, this.tagId!!, title = title!!, position = position, setDate = setDateInt, startTime = startTime!!, endTime = endTime!!, preRemindMinutes = preRemindMinutes, createTime = createTime!!)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * With all-day on, the chosen date is taken as is. Otherwise the date stays on the shared
     * calendar and a time dialog of the same type completes the choice; cancelling that dialog
     * leaves the strings unchanged but the calendar moved.
     */
    private fun showDatePicker(type: Int, setDateInt: Boolean) {
        DatePickerDialog(this@CreateReminderActivity,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        when {
                            type == 0 -> {
                                when {
                                    setDateInt == true -> {
                                        // The candidate start goes into endDate and is compared
                                        // with the end in preDate. If isStartAfter returns true
                                        // and an end label is shown, the old value is restored and
                                        // nothing else changes; with no end label, the check is
                                        // skipped.
                                        val lastStart = endDate
                                        endDate = calendar.time
                                        when {
                                            DateFormatter.isStartAfter(endDate, preDate) -> {
                                                if (!binding.itemTimeEnd.tvTimeEnd.text.isNullOrEmpty()) {
                                                    ToastUtils.showLong(getString(R.string.start_time_earlier_than_end_time))
                                                    endDate = lastStart
                                                    return
                                                }
                                            }
                                        }
                                        // The date-only path uses formatDate and formatDateLabel,
                                        // while the time path uses toTimestamp and
                                        // formatDateTimeLabel, so the saved string depends on
                                        // all-day mode.
                                        binding.itemTimeStart.tvTimeStart.text = DateFormatter.formatDateLabel(calendar.time)
                                        startTime = DateFormatter.formatDate(calendar.time)
                                        startDate = calendar.time
                                    }
                                    else -> {
                                        showTimePicker(0)
                                    }
                                }
                            }
                            type == 1 -> {
                                when {
                                    setDateInt == true -> {
                                        // The same rule applies to the end: the candidate goes
                                        // into preDate and is compared with the start in endDate,
                                        // but here the guard looks at the start label.
                                        val lastEnd = preDate
                                        preDate = calendar.time
                                        when {
                                            DateFormatter.isStartAfter(endDate, preDate) -> {
                                                if (!binding.itemTimeStart.tvTimeStart.text.isNullOrEmpty()) {
                                                    ToastUtils.showLong(getString(R.string.start_time_earlier_than_end_time))
                                                    preDate = lastEnd
                                                    return
                                                }
                                            }
                                        }
                                        binding.itemTimeEnd.tvTimeEnd.text = DateFormatter.formatDateLabel(calendar.time)
                                        endTime = DateFormatter.formatDate(calendar.time)
                                    }
                                    else -> {
                                        showTimePicker(1)
                                    }
                                }
                            }
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Completes a choice that is not all-day: hour and minute go onto the calendar the date dialog
     * already set, so the accepted moment combines both dialogs. The dialog opens in 24-hour view
     * at the calendar's current hour and minute.
     */
    private fun showTimePicker(type: Int) {
        TimePickerDialog(this@CreateReminderActivity,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(p0: TimePicker?, hours: Int, minutes: Int) {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                        calendar.set(Calendar.MINUTE, minutes);
                        when {
                            type == 0 -> {
                                // The start rule matches the date path: endDate carries the
                                // candidate, and an order failure with a filled end label restores
                                // it and returns before any string or label changes.
                                val lastStart = endDate
                                endDate = calendar.time
                                when {
                                    DateFormatter.isStartAfter(endDate, preDate) -> {
                                        if (!binding.itemTimeEnd.tvTimeEnd.text.isNullOrEmpty()) {
                                            ToastUtils.showLong(getString(R.string.start_time_earlier_than_end_time))
                                            endDate = lastStart
                                            return
                                        }
                                    }
                                }

                                startTime = DateFormatter.toTimestamp(calendar.time)
                                startDate = calendar.time
                                binding.itemTimeStart.tvTimeStart.text = DateFormatter.formatDateTimeLabel(calendar.time)
                            }
                            type == 1 -> {
                                val lastEnd = preDate
                                preDate = calendar.time
                                when {
                                    // The end's order check runs only when preDate is not the
                                    // epoch moment; otherwise it matches the date path and is
                                    // guarded by the start label.
                                    preDate.time != 0L -> {
                                        when {
                                            DateFormatter.isStartAfter(endDate, preDate) -> {
                                                if (!binding.itemTimeStart.tvTimeStart.text.isNullOrEmpty()) {
                                                    ToastUtils.showLong(getString(R.string.start_time_earlier_than_end_time))
                                                    preDate = lastEnd
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                                endTime = DateFormatter.toTimestamp(calendar.time)
                                binding.itemTimeEnd.tvTimeEnd.text = DateFormatter.formatDateTimeLabel(calendar.time)
                            }
                        }
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true
                ).show()
    }

    /**
     * The custom layout's finish button calls returnData, which hands the current selection to the
     * select listener, before dismissing; cancel and an outside tap only dismiss.
     */
    private fun showPreRemindPicker() {
        preOrderPicker = OptionsPickerBuilder(this@CreateReminderActivity, OnOptionsSelectListener { options1, option2
            , options3, v ->
            applyPreRemind(options1)
            // Only the first wheel is used, and its index picks both the minutes and the label
            // shown.
            binding.itemTimePre.tvTimePre.text = timeList[options1].label
        })
                .setLayoutRes(R.layout.pickerview_time_options, CustomListener { v ->
                    val tv_finish = v.findViewById<View>(R.id.tv_finish) as TextView
                    val tv_cancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                    tv_finish.clicks(singleClick = {
                        preOrderPicker.returnData()
                        preOrderPicker.dismiss()
                    })
                    tv_cancel.clicks(singleClick = {
                        preOrderPicker.dismiss()
                    })
                })
                .isDialog(true)
                .setOutSideCancelable(true)
                .build<TimeModel>();
        preOrderPicker.setPicker(timeList)
    }

    /**
     * Maps the picker index to minutes by position alone: index 4 gives 30, index 6 gives 120, and
     * index 0 or anything past 6 gives 0.
     */
    private fun applyPreRemind(index: Int) {
        when (index) {
            1 -> preRemindMinutes = 5
            2 -> preRemindMinutes = 10
            3 -> preRemindMinutes = 15
            4 -> preRemindMinutes = 30
            5 -> preRemindMinutes = 60
            6 -> preRemindMinutes = 120
            else -> preRemindMinutes = 0
        }
    }
}
