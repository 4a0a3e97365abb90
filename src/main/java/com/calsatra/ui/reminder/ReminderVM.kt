/*
 * Loads reminder search results and one day's reminders through reminderService, applies
 * schedulerProvider's schedulers and registers each subscription with addSubscription. Each
 * response arrives untyped and goes to a handler. A direct ApiResponse is judged by its status
 * string. A Map is first checked by isMapSuccess, and then its first value of the expected data
 * type is used. Success posts ReminderResult or AllRemindersResult to mStates, while non-success
 * responses go to handleFailure. Stream errors only produce a toast.
 */
package com.calsatra.ui.reminder

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.Calendar
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.AllReminderData
import com.calsatra.response.ReminderData
import com.calsatra.network.service.ReminderService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.DateUtils as TextFormatter
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Runs reminder queries through reminderService on schedulerProvider and publishes results to
 * mStates as ReminderResult or AllRemindersResult.
 */
class ReminderVM constructor(private val reminderService: ReminderService,private val schedulerProvider: SchedulerProvider):
        BaseViewModel(){

    data class ReminderResult(val result: ReminderData): ViewState()
    data class AllRemindersResult(val result: AllReminderData): ViewState()

    /**
     * 搜索提醒数据
     */
    fun searchReminders(pageNum:Int,filterStartDate:String, filterEndDate:String, title:String?){
        /**
         * currentDate is computed at call time with TextFormatter.formatDate. Errors go to
         * handleError and successes to handleSearchResponse.
         */
        addSubscription(reminderService.searchReminders(pageNum,filterStartDate = filterStartDate,
                filterEndDate = filterEndDate, currentDate = TextFormatter.formatDate(System.currentTimeMillis()),
                title = title).applySchedulers(schedulerProvider)
            .subscribeBy(onError = {handleError(it)},
                onSuccess = {handleSearchResponse(it)}))
    }

    /**
     * 创建日历的天数
     */
    fun createCalendarDate(year: Int, month: Int, day: Int, color: Int): Calendar {

        // Builds a Calendar that sets only year, month, day and schemeColor. It makes no service
        // call.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color

        return calendar
    }

    /**
     * 获取每天的提醒数据
     */
    fun loadDayReminders(day: String?) {
        // The first argument is today's date formatted by TextFormatter.formatDay, and the second
        // is the requested day, which may be null.
        addSubscription(reminderService.getDayReminders(TextFormatter.formatDay(System.currentTimeMillis()),day).applySchedulers(schedulerProvider)
                .subscribeBy (onError = { handleError(it)},
                        onSuccess = { handleDayResponse(it) }))
    }

    /**
     * The message is logged and then matched case-insensitively. Any other message shows
     * net_error3, including a null message, which orEmpty turns into an empty string.
     */
    private fun handleError(throwable: Throwable) {
        Log.d(this.getTag(),throwable.message.orEmpty())
        val msg = throwable.message.orEmpty()
        if( msg.contains("(No such file or directory)",true)) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            //todo 没考虑到的
            ToastUtils.showShort(R.string.net_error3)
        }
    }

    private fun handleDayResponse(t: Any?) {

        when(t){
            is ApiResponse ->{
                // The success branch casts the response object itself to AllReminderData.
                if(t.status != "success") { handleFailure(t) }
                else { mStates.setValue(AllRemindersResult(t as AllReminderData)) }
            }

            is Map<*,*> -> {
                // If the map has no AllReminderData value, the elvis return skips posting. Types
                // other than ApiResponse or Map are ignored.
                if(isMapSuccess(t)) { mStates.setValue(AllRemindersResult(t.values.filterIsInstance<AllReminderData>().firstOrNull() ?: return)) }
            }

            else -> return

        }
    }

    private fun handleSearchResponse(t: Any?) {

        when(t){
            is ApiResponse ->{
                if(t.status != "success") { handleFailure(t) }
                else {  mStates.setValue(ReminderResult(t as ReminderData)) }
            }

            is Map<*,*> -> {
                // Only the first ReminderData value is posted. A response that is neither
                // ApiResponse nor Map matches no branch and has no effect.
                if(isMapSuccess(t)) { mStates.setValue(ReminderResult(t.values.filterIsInstance<ReminderData>().firstOrNull() ?: return)) }
            }
        }
    }

    private fun handleFailure(response: ApiResponse) {

        // Both sides are lowercased, so "no authorization" in any letter case triggers
        // SessionManager. Any other failure message is silently ignored.
        if(response.msg.lowercase() == "No Authorization".lowercase()){
            SessionManager.onNoAuthorization()
        }
    }

    /**
     * Values that are not ApiResponse are skipped, so an empty map or a map without one returns
     * false. The first non-success ApiResponse calls handleFailure and returns false at once. For
     * example, {a: success, b: data} gives true, while {a: success, b: failed} gives false and
     * passes b to handleFailure.
     */
    private fun isMapSuccess(t: Map<*, *>): Boolean {
        var isSuccess = false
        for (entry in t.entries){
            var element = entry.value
            when(element){
                is ApiResponse -> {
                    when( element.status ){


                        "success" -> {
                            isSuccess = true
                        }

                        else -> {

                            isSuccess = false
                            handleFailure(element)
                            return isSuccess

                        }
                    }

                }
            }
        }

        return isSuccess
    }

}
