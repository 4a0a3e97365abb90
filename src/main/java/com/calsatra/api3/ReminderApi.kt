/*
 * Retrofit endpoint that fetches one reminder's details by ID, emitted as an Observable of
 * ReminderDetailResponse.
 */
package com.calsatra.api3

import com.calsatra.response.ReminderDetailResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ReminderApi {

    @GET("/reminder/{reminderID}") fun getReminder(
        @Path("reminderID", encoded = true) reminderID: String
    ): Observable<ReminderDetailResponse>

}
