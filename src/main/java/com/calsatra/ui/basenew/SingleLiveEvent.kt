/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and a
 * wrapped observer forwards a value only if it clears that flag first.
 */
package com.calsatra.ui.basenew

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent","Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, object: Observer<T> {
            override fun onChanged(t: T) {
                // With two observers, the first to run clears the flag and the second skips. A new
                // observer after rotation also skips the old value, because the flag is already
                // false.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    override fun setValue(t: T) {
        pending.set(true)
        super.setValue(t)
    }
}
