/*
 * Callback that receives the remaining time, in milliseconds, from each timer tick.
 */
package com.ralvotro.arch.binding.timer

/**
 * 描述：计时器回调
 */
interface TickListener {

    fun onTick(leftTicks: Long)

}
