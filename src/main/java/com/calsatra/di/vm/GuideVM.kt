/*
 * Declares a view model that adds nothing beyond BaseViewModel's inherited behavior.
 */
package com.calsatra.di.vm

class GuideVM : BaseViewModel() {
}
