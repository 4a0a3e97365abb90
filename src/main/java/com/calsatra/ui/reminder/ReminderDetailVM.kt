/*
 * Holds a reminder's display text as LiveData fields for the layout and loads or deletes reminders
 * through ReminderService. Fields are filled either straight from an item (bindReminder) or from a
 * fetched response (showReminderDetail); both share bindFields and remindLabel. Network calls run
 * through applySchedulers and are registered with addSubscription. A reply may be a single
 * ApiResponse or a Map of them; success posts a result state on mStates, a "No Authorization"
 * failure calls SessionManager.handleUnauthorized, other failures post nothing, and errors only
 * show a toast.
 */
package com.calsatra.ui.reminder

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App as App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.RemindersItem as ReminderItem
import com.calsatra.response.ReminderDetailResponse as ReminderResponse
import com.calsatra.network.service.ReminderService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.DateUtils as TextFormatter
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class ReminderDetailVM(
        private val reminderService: ReminderService, private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Each field holds preformatted text, so the layout shows it as is.
     */
    val title  = MutableLiveData<String>()
    val content  = MutableLiveData<String>()
    val tagName  = MutableLiveData<String>()
    val petName  = MutableLiveData<String>()
    val startDate  = MutableLiveData<String>()
    val endDate  = MutableLiveData<String>()
    val remindText  = MutableLiveData<String>()

    /**
     * Initial fill from the item the activity was opened with; unlike showReminderDetail, it posts
     * no state.
     */
    fun bindReminder(item: ReminderItem){
        bindFields(item)
        Log.e("qwe33322", item.remindBefore.toString())
        remindText.value = remindLabel(item.remindBefore)
    }

    private fun bindFields(reminder: ReminderItem){
        title.value = reminder.title
        content.value = reminder.content
        tagName.value = reminder.tagName
        petName.value = reminder.petName
        // All-day reminders show dates only, others show date and time; both ends are parsed with
        // toDate and then formatted the same way.
        if(reminder.allDay){
            var startDateStr = TextFormatter.DateFormatter.formatDate(TextFormatter.DateFormatter.toDate(reminder.startDate))
            var endDateStr = TextFormatter.DateFormatter.formatDate(TextFormatter.DateFormatter.toDate(reminder.endDate))
            startDate.value = startDateStr
            endDate.value = endDateStr
        }else{
            var startDateStr = TextFormatter.DateFormatter.formatDateTime(TextFormatter.DateFormatter.toDate(reminder.startDate))
            var endDateStr = TextFormatter.DateFormatter.formatDateTime(TextFormatter.DateFormatter.toDate(reminder.endDate))
            startDate.value = startDateStr
            endDate.value = endDateStr
        }
    }

    /**
     * Fields are updated before the state is posted, so the activity's observer runs after the new
     * text is already set; a response without a reminder throws at the assertion.
     */
    private fun showReminderDetail(response: ReminderResponse){
        val reminder = response.reminder!!
        bindFields(reminder)
        remindText.value = remindLabel(reminder.remindBefore)
        mStates.value = GetReminderResult(response)
    }

    /**
     * Only 5, 10, 15, 30, 60 and 120 have their own labels: 30 gives the thirty-minute text, while
     * 0 or 45 falls through to the "none" text.
     */
    fun remindLabel(minute: Int): String{
        return  when (minute){
            5 -> App2.getInstance().getResString(R.string.owoh_remider_cre_five)
            10 -> App2.getInstance().getResString(R.string.owoh_remider_cre_ten)
            15 -> App2.getInstance().getResString(R.string.owoh_remider_cre_fifth)
            30 -> App2.getInstance().getResString(R.string.owoh_remider_cre_thrth)
            60 -> App2.getInstance().getResString(R.string.owoh_remider_cre_oneh)
            120 -> App2.getInstance().getResString(R.string.owoh_remider_cre_twoh)
            else -> App2.getInstance().getResString(R.string.owoh_remider_cre_none)
        }
    }

    /**
     * A message containing "(No such file or directory)", in any case, gets the empty-search
     * text, and every other error gets the network-error text.
     */
    private fun handleError(e: Throwable) {
        Log.d(tag, "${e.message}")

        // A null message makes the comparison false, so it gets the network-error text.
        if(e.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else
            ToastUtils.showShort(R.string.net_error3)
    }

    fun deleteReminder(id: String) {
        val observable = reminderService.deleteReminder(id).applySchedulers(schedulerProvider)
        addSubscription(
                observable.subscribeBy(onError = { handleError(it) }, onSuccess = {
                    when(it) {
                        is ApiResponse -> {
                            // The status is matched exactly; only "success" produces a
                            // DeleteReminderResult.
                            when(it.status) {
                                "success" -> {
                                    mStates.value = DeleteReminderResult(it.status)
                                }
                                else -> {
                                    // Both sides are lowercased, so "NO AUTHORIZATION" and "no
                                    // authorization" both trigger the session handler; any other
                                    // failure message is dropped without a state.
                                    val msg = it.message.lowercase()
                                    if(msg == "No Authorization".lowercase())
                                        SessionManager.handleUnauthorized()

                                }
                            }

                        }
                        is Map<*, *> -> {
                            // succeeds only if some entry succeeded and none failed
                            var allSuccess = false
                            // Example: entries [success, success] leave the flag true; [success,
                            // failure] set it false and stop at the failure; entries that are not
                            // ApiResponse are skipped, and an empty map leaves it false, so
                            // nothing is posted.
                            for(item in it.entries){
                                if(item.value is ApiResponse){
                                    val itemMsg = item.value as ApiResponse
                                    when(itemMsg.status) {
                                        "success" -> {
                                            allSuccess = true

                                        }
                                        else -> {
                                            allSuccess = false
                                            val msg = itemMsg.message.lowercase()

                                            if(msg == "No Authorization".lowercase())
                                                SessionManager.handleUnauthorized()
                                            // Stops at the first failure, so later entries cannot
                                            // set the flag back to true.
                                            break
                                        }
                                    }
                                }
                            }
                            if(allSuccess)
                                mStates.value = DeleteReminderResult((it as ApiResponse).status)
                        }
                        else -> {}
                    }

                }))
    }

    /**
     * Follows the same reply handling as deleteReminder, but success goes to showReminderDetail
     * instead of posting a delete result.
     */
    fun getReminder(id: String) {
        val observable = reminderService.getReminder(id).applySchedulers(schedulerProvider)
        addSubscription(
                observable.subscribeBy(onError = { handleError(it) }, onSuccess = {
                    when(it) {
                        is ApiResponse -> {
                            when(it.status) {
                                "success" -> {
                                    // A successful single reply is treated as a ReminderResponse
                                    // so its reminder can be rebound.
                                    showReminderDetail(it as ReminderResponse)
                                }
                                else -> {
                                    // Same case-insensitive "No Authorization" check as for
                                    // deletion; other failures leave the current fields unchanged.
                                    val msg = it.message.lowercase()
                                    if(msg == "No Authorization".lowercase())
                                        SessionManager.handleUnauthorized()

                                }
                            }

                        }
                        is Map<*, *> -> {
                            // succeeds only if some entry succeeded and none failed
                            var allSuccess = false
                            // Same all-or-nothing rule as the delete loop: one failing entry stops
                            // the loop and blocks the refresh.
                            for(item in it.entries){
                                if(item.value is ApiResponse){
                                    val itemMsg = item.value as ApiResponse
                                    when(itemMsg.status) {
                                        "success" -> {
                                            allSuccess = true

                                        }
                                        else -> {
                                            allSuccess = false
                                            val msg = itemMsg.message.lowercase()

                                            if(msg == "No Authorization".lowercase())
                                                SessionManager.handleUnauthorized()
                                            break
                                        }
                                    }
                                }
                            }
                            if(allSuccess)
                                showReminderDetail(it as ReminderResponse)
                        }
                        else -> {}
                    }

                }))
    }

    /**
     * States posted through mStates and handled by the activity's observer.
     */
    data class GetReminderResult(val reminderDetailResponse: ReminderResponse) : ViewState()
    /**
     * str carries the reply's status, which the activity compares against "success".
     */
    data class DeleteReminderResult(val str: String) : ViewState()
}
