/*
 * Holds a screen's loading, title and close flags as LiveData; every write uses setValue, so
 * callers must be on the main thread.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData

class AuthChangeViewVM : BaseViewModel() {

    private val logTag = "AuthChangeViewVM"

    val loadingLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()
    val closeLiveData = MutableLiveData<Boolean>()


    fun resetState() {
        setLoading(true)
        closeLiveData.value = false
    }

    /**
     * Loading and close are set as opposites: showSubmit true gives loading false and close true.
     */
    fun showTitle(showSubmit: Boolean, title: String) {
        setLoading(!showSubmit)
        closeLiveData.value = showSubmit
        titleLiveData.value = title
    }


    fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }


}
