/*
 * An empty view model for YearMonthSelectActivity, holding no state.
 */
package com.calsatra.ui.reminder

import com.calsatra.ui.base.BaseViewModel

class YearMonthSelectVM : BaseViewModel()
