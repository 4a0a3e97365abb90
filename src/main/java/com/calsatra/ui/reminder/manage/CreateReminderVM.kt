/*
 * Loads reminder tags, builds a fixed list of pre-remind options, sends create and update requests
 * through ReminderService, and fills one reminder item's views. Each network call is wrapped with
 * applySchedulers and registered with addSubscription. Every result is posted as a ViewState
 * subclass to the single live data from getLiveData(). checkResponse decides whether a response
 * counts as success, failure or neither. showError logs any stream error and shows a toast.
 */
package com.calsatra.ui.reminder.manage

import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.network.service.ReminderService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.RemindersItem as ReminderItem
import com.calsatra.model.ReminderTag
import com.calsatra.response.CreateReminderData
import com.calsatra.response.UpdateReminderData
import com.calsatra.databinding.ReminderItemBinding
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.ui.reminder.ReminderTimeItem
import com.calsatra.ui.reminder.base.adapter.ReminderAdapter
import com.calsatra.util.SessionManager
import com.calsatra.util.DateUtils as TextFormatter
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * The service and scheduler provider are used by every request. The class keeps no other state of
 * its own; results leave only through the inherited live data.
 */
class CreateReminderVM(
        private val reminderService: ReminderService,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * The four result types share one live data, so an observer tells them apart by type. For
     * create and update, a null result marks a failed or errored request.
     */
    data class GetReminderTagResult(val list: List<ReminderTag>?) : ViewState()

    data class GetTimeListResult(val list: List<ReminderTimeItem>?) : ViewState()

    data class CreateReminderResult(val result: CreateReminderData?) : ViewState()

    data class UpdateReminderResult(val result: UpdateReminderData?) : ViewState()

    fun loadTags() {
        /**
         * A stream error only logs and toasts; no GetReminderTagResult is posted in that case.
         */
        addSubscription(reminderService.getReminderTags()
                .applySchedulers(schedulerProvider)
                .subscribeBy(
                        onError = {
                            showError(it)
                        },
                        onNext = {
                            when (checkResponse(it, true)) {
                                // Only a true check posts. A false or null check is dropped
                                // without posting, unlike createReminder, which posts a null
                                // result on false.
                                true -> getLiveData().setValue(GetReminderTagResult(it.tags))
                                else -> {}
                            }
                        })
        )
    }

    fun loadTimeList() {
        // The list is built locally and posted at once, with no network call. Labels are paired
        // with code strings "0" to "6" in list order. bindReminderItem picks labels by minutes (5,
        // 10, 15, 30, 60, 120) instead, using the same label resources.
        val timeList: MutableList<ReminderTimeItem> = mutableListOf()
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_none), "0"))
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_five), "1"))
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_ten), "2"))
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_fifth), "3"))
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_thrth), "4"))
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_oneh), "5"))
        timeList.add(ReminderTimeItem(App.getInstance().getResString(R.string.owoh_remider_cre_twoh), "6"))
        getLiveData().setValue(GetTimeListResult(timeList))
    }

    fun createReminder(
            id: String? = null,
            tagId: String,
            note: String? = null,
            title: String,
            remark: String? = null,
            remindBefore: Int,
            startDate: String,
            endDate: String,
            currentTime: String,
            timeType: Int
    ) {
        // Arguments are forwarded by name unchanged. On a stream error, CreateReminderResult(null)
        // is posted before the toast, so an observer waiting for a result still receives one.
        addSubscription(reminderService.createReminder(
                id = id,
                tagId = tagId,
                note = note,
                title = title,
                remark = remark,
                remindBefore = remindBefore,
                startDate = startDate,
                endDate = endDate,
                currentTime = currentTime,
                timeType = timeType
        )
                .applySchedulers(schedulerProvider)
                .subscribeBy(
                        onError = {
                            getLiveData().setValue(CreateReminderResult(null))
                            showError(it)
                        },
                        onNext = {
                            when (checkResponse(it, true)) {
                                true -> getLiveData().setValue(CreateReminderResult(it))
                                false -> getLiveData().setValue(CreateReminderResult(null))
                                // null means the response was neither an ApiResponse nor a Map;
                                // nothing is posted then.
                                null -> {}
                            }
                        })
        )
    }

    fun updateReminder(
            reminderId: String,
            tagId: String,
            note: String? = null,
            title: String,
            remark: String? = null,
            remindBefore: Int,
            startDate: String,
            endDate: String,
            timeType: Int,
            currentTime: String
    ) {
        // The flow is the same as createReminder but with UpdateReminderResult. Here timeType
        // comes before currentTime in the parameter list, and the named arguments keep that order
        // from mattering.
        addSubscription(reminderService.updateReminder(
                reminderId = reminderId,
                tagId = tagId,
                note = note,
                title = title,
                remark = remark,
                remindBefore = remindBefore,
                startDate = startDate,
                endDate = endDate,
                currentTime = currentTime,
                timeType = timeType
        )
                .applySchedulers(schedulerProvider)
                .subscribeBy(
                        onError = {
                            getLiveData().setValue(UpdateReminderResult(null))
                            showError(it)
                        },
                        onNext = {
                            when (checkResponse(it, true)) {
                                true -> getLiveData().setValue(UpdateReminderResult(it))
                                false -> getLiveData().setValue(UpdateReminderResult(null))
                                null -> {}
                            }

                        })
        )
    }

    /**
     * Returns true on a successful response (or a map of responses where one succeeded and none failed),
     * false on a failure, null when the result is neither. Signs out when the server reports "No Authorization".
     */
    private fun checkResponse(result: Any, handleAuthError: Boolean): Boolean? {
        // Example: status "success" gives true; status "error" with message "no authorization"
        // signs out when handleAuthError is set, and still returns false.
        if (result is ApiResponse) {
            if (result.status == "success") {
                return true
            }
            // Both sides are lowercased, so any casing of the message matches. Logout happens only
            // when handleAuthError is true.
            if (result.message.lowercase()
 == "No Authorization".lowercase() && handleAuthError) {
                SessionManager.logout()
            }
            return false
        } else if (result is Map<*, *>) {
            var success = false
            for ((_, value) in result) {
                if (value !is ApiResponse) {
                    continue
                }
                if (value.status == "success") {
                    success = true
                    continue
                }
                // In this branch, logout does not depend on handleAuthError.
                if (value.message.lowercase()
 == "No Authorization".lowercase()) {
                    SessionManager.logout()
                }
                return false
            }
            return success
        }
        return null
    }

    /** Logs the error and shows a toast depending on its message. */
    private fun showError(throwable: Throwable) {
        // A null message logs an empty string and falls to the generic toast, because the safe
        // call yields null, which is not == true.
        Log.d(getTag(), throwable.message.orEmpty())
        if (throwable.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }

    fun bindReminderItem(adapter: ReminderAdapter, binding: ReminderItemBinding, reminderItem: ReminderItem) {
        // timeId is parsed as an Int, so "3" selects adapter position 2 and "0" gives -1. A
        // non-numeric timeId throws NumberFormatException before any view is filled.
        adapter.setSelectedPosition(reminderItem.timeId.toInt() - 1)
        binding.itemTag.tvTag.text = reminderItem.tagName
        binding.itemDescribe.tvTitle.text = reminderItem.title
        binding.itemRemark.tvRemark.text = reminderItem.remark
        binding.itemTime.sbTime.isChecked = reminderItem.isTimeEnabled
        // Both times go through the same parser. The time-enabled flag only chooses between
        // formatFull and formatShort output.
        if (reminderItem.isTimeEnabled) {
            val startTime = TextFormatter.DateFormatter.formatFull(
                    TextFormatter.DateFormatter.parse(reminderItem.startTime)
            )
            val endTime = TextFormatter.DateFormatter.formatFull(
                    TextFormatter.DateFormatter.parse(reminderItem.endTime)
            )
            binding.itemTimeStart.tvTimeStart.text = startTime
            binding.itemTimeEnd.tvTimeEnd.text = endTime
        } else {
            val startTime = TextFormatter.DateFormatter.formatShort(
                    TextFormatter.DateFormatter.parse(reminderItem.startTime)
            )
            val endTime = TextFormatter.DateFormatter.formatShort(
                    TextFormatter.DateFormatter.parse(reminderItem.endTime)
            )
            binding.itemTimeStart.tvTimeStart.text = startTime
            binding.itemTimeEnd.tvTimeEnd.text = endTime
        }
        // For every item, the tag name container is hidden and the delete control is shown.
        binding.itemTag.tagNameContainer.visibility = View.GONE
        binding.itemTag.tagNameDelete.visibility = View.VISIBLE
        if (reminderItem.isTimeEnabled) {
            // INVISIBLE keeps the row's layout space, unlike GONE.
            binding.itemTimePre.root.visibility = View.INVISIBLE
        } else {
            binding.itemTimePre.root.visibility = View.VISIBLE
            // Example: remindBefore 30 shows the owoh_remider_cre_thrth label; 0, 45 or any other
            // unlisted value shows the owoh_remider_cre_none label.
            when (reminderItem.remindBefore) {
                5 -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_five)
                10 -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_ten)
                15 -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_fifth)
                30 -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_thrth)
                60 -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_oneh)
                120 -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_twoh)
                else -> binding.itemTimePre.tvTimePre.text = App.getInstance().getResString(R.string.owoh_remider_cre_none)
            }
        }
    }
}

/*
 * The editor screen reads the results and calls the requests under these names: the position row
 * is the reminder's remark and setDate its time type (1 all day).
 */
val CreateReminderVM.GetReminderTagResult.tags: List<ReminderTag>? get() = list

/**
 * Both properties only expose the wrapped list under another name; they hold no state of their
 * own.
 */
val CreateReminderVM.GetTimeListResult.timeList: List<ReminderTimeItem>? get() = list

/**
 * note is not passed, so it stays null. The body's named arguments (id, remark, timeType) bind to
 * the member function rather than to this extension.
 */
fun CreateReminderVM.createReminder(petId: String?, tagId: String, title: String, position: String?, setDate: Int,
                                    startTime: String, endTime: String, createTime: String, preRemindMinutes: Int) =
        createReminder(id = petId, tagId = tagId, title = title, remark = position, remindBefore = preRemindMinutes,
                startDate = startTime, endDate = endTime, currentTime = createTime, timeType = setDate)

/**
 * As with createReminder, note stays null. preRemindMinutes goes to remindBefore and createTime to
 * currentTime by name, whatever their positions in this parameter list.
 */
fun CreateReminderVM.updateReminder(reminderId: String, tagId: String, title: String, position: String?, setDate: Int,
                                    startTime: String, endTime: String, preRemindMinutes: Int, createTime: String) =
        updateReminder(reminderId = reminderId, tagId = tagId, title = title, remark = position, remindBefore = preRemindMinutes,
                startDate = startTime, endDate = endTime, currentTime = createTime, timeType = setDate)
