/*
 * A view model with no state of its own for the language settings screen.
 */
package com.calsatra.ui.setting.language

import com.calsatra.ui.base.BaseViewModel

class LanguageSetVM : BaseViewModel()
