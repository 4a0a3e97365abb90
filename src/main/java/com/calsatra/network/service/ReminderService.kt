package com.calsatra.network.service

import com.calsatra.api.BaseResponse
import com.calsatra.response.AllReminderData
import com.calsatra.response.CreateReminderData
import com.calsatra.response.ReminderData
import com.calsatra.response.ReminderDetailResponse
import com.calsatra.response.ReminderTagData
import com.calsatra.response.UpdateReminderData
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The legacy reminder screens' service (ui/reminder view models), written from their calls. The
 * backend names no path for these calls except GET /reminder/{id} (api3.ReminderApi), so nothing
 * provides this interface and the legacy view models that take it are registered nowhere.
 */
interface ReminderService {

    fun searchReminders(pageNum: Int, filterStartDate: String, filterEndDate: String, currentDate: String, title: String?): Single<ReminderData>

    fun getDayReminders(currentDay: String, day: String?): Single<AllReminderData>

    fun getReminder(id: String): Single<ReminderDetailResponse>

    fun deleteReminder(id: String): Single<BaseResponse>

    fun getReminderTags(): Observable<ReminderTagData>

    fun createReminder(id: String?, tagId: String, note: String?, title: String, remark: String?, remindBefore: Int,
                       startDate: String, endDate: String, currentTime: String, timeType: Int): Observable<CreateReminderData>

    fun updateReminder(reminderId: String, tagId: String, note: String?, title: String, remark: String?, remindBefore: Int,
                       startDate: String, endDate: String, currentTime: String, timeType: Int): Observable<UpdateReminderData>
}
