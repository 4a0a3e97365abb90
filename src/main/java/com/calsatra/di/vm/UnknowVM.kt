/*
 * Declares a view model with no members beyond those of BaseViewModel.
 */
package com.calsatra.di.vm

class UnknowVM : BaseViewModel() {
}
