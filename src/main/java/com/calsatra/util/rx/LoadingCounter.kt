/*
 * Process-wide counter of pending loads: callers increment and decrement around work, and isIdle
 * reports when the two calls balance back to zero.
 */
package com.calsatra.util.rx

class LoadingCounter {
    private var count = 0

    fun increment() = synchronized(this) { count += 1 }

    fun decrement() = synchronized(this) { count -= 1 }

    fun isIdle() = synchronized(this) { count == 0 }

    companion object {
        @Volatile
        private var instance: LoadingCounter? = null

        fun getInstance(): LoadingCounter {
            // Double-checked locking: the volatile field lets later calls skip the lock once the
            // instance exists.
            return instance ?: synchronized(this) {
                instance ?: LoadingCounter().also {
                    instance = it
                }
            }
        }
    }
}
