package com.calsatra.ui.share

import com.calsatra.ui.base.BaseViewModel

/**
 * Has no state of its own beyond BaseViewModel.
 */
class ShareVM : BaseViewModel() {


}
