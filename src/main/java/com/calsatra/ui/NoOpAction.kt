/*
 * Singleton function object, reusable wherever a no-argument Unit callback is expected.
 */
package com.calsatra.ui

// 调用时什么也不做的空动作
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
