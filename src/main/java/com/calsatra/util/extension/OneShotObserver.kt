/*
 * Forwards only the first value to the wrapped observer, then removes itself from the LiveData.
 */
package com.calsatra.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class OneShotObserver<T>(private val liveData: LiveData<T>, private val observer: Observer<T>) :
  Observer<T> {

  override fun onChanged(value: T) {
    observer.onChanged(value)
    liveData.removeObserver(this)
  }
}
