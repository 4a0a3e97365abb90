/*
 * A view model that adds nothing to BaseViewModel.
 */
package com.calsatra.di.vm

class LanguageSetVM : BaseViewModel()
