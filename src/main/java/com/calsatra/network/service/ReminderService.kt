/*
 * Declares the Retrofit calls of the reminder screens: searching a range, listing a day, reading,
 * deleting, creating and updating a reminder, and loading the tag list. Each method only describes
 * a request, and nothing is sent until the returned Single or Observable is subscribed. The
 * lookups and the delete return Single, while the tag, create and update calls return Observable.
 */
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
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The legacy reminder screens' service (ui/reminder view models), written from their calls: a Retrofit
 * interface on the api host beside api3.ReminderApi's GET /reminder/{reminderID}, with paths in its style
 * (NetworkModule creates it). Form fields carry the names the reminder replies use.
 */
interface ReminderService {

    @GET("/reminder") fun searchReminders(
        @Query("pageNum") pageNum: Int, @Query("filterStartDate") filterStartDate: String,
        @Query("filterEndDate") filterEndDate: String, @Query("currentDate") currentDate: String,
        @Query("title") title: String?
    ): Single<ReminderData>

    @GET("/reminder-day") fun getDayReminders(
        @Query("currentDay") currentDay: String, @Query("day") day: String?
    ): Single<AllReminderData>

    /**
     * encoded = true puts the id into the path as given, without percent-encoding, so the id must
     * already be path-safe; the delete below works the same way.
     */
    @GET("/reminder/{reminderID}") fun getReminder(
        @Path("reminderID", encoded = true) id: String
    ): Single<ReminderDetailResponse>

    @DELETE("/reminder/{reminderID}") fun deleteReminder(
        @Path("reminderID", encoded = true) id: String
    ): Single<BaseResponse>

    @GET("/reminder-tag") fun getReminderTags(): Observable<ReminderTagData>

    /**
     * The fields are sent form-encoded, and Retrofit leaves out a null petID, note or location.
     * Several Kotlin parameter names (remark, remindBefore, timeType) differ from their field
     * names.
     */
    @FormUrlEncoded
    @POST("/reminder") fun createReminder(
        @Field("petID") id: String?, @Field("tagID") tagId: String, @Field("note") note: String?,
        @Field("title") title: String, @Field("location") remark: String?, @Field("minutesAdvance") remindBefore: Int,
        @Field("expectedStartDate") startDate: String, @Field("expectedEndDate") endDate: String,
        @Field("currentTime") currentTime: String, @Field("isAllDay") timeType: Int
    ): Observable<CreateReminderData>

    /**
     * The same form as create but without petID; the reminder is chosen by the path id.
     */
    @FormUrlEncoded
    @POST("/reminder/{reminderID}") fun updateReminder(
        @Path("reminderID", encoded = true) reminderId: String, @Field("tagID") tagId: String, @Field("note") note: String?,
        @Field("title") title: String, @Field("location") remark: String?, @Field("minutesAdvance") remindBefore: Int,
        @Field("expectedStartDate") startDate: String, @Field("expectedEndDate") endDate: String,
        @Field("currentTime") currentTime: String, @Field("isAllDay") timeType: Int
    ): Observable<UpdateReminderData>
}
