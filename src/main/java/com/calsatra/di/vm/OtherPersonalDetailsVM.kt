/*
 * Keeps an ApiService and a SchedulerProvider alongside private LiveData holders for a Boolean
 * loading flag and a UserInfo value; both holders start empty.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.model.UserInfo
import com.calsatra.api3.ApiService
import com.calsatra.util.rx.SchedulerProvider

class OtherPersonalDetailsVM(
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    private val loading : MutableLiveData<Boolean> = MutableLiveData()
    private val userDetails : MutableLiveData<UserInfo> = MutableLiveData()
}
