/*
 * BaseViewModel subclass that adds only a private tag string.
 */
package com.calsatra.ui.auth

import com.calsatra.ui.base.BaseViewModel

class AuthChangeViewVM : BaseViewModel() {

    private val tag2 = "AuthChangeViewVM"

}
