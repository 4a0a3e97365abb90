/*
 * Holds an image URL as mutable live data that callers set and observe.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData

class ImageVM : BaseViewModel() {

    val imageUrl = MutableLiveData<String>()
}
