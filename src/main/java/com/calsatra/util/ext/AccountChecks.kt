package com.calsatra.util.ext

import com.calsatra.model.UserAccount

/** The login gate (UserAccount.checkLoginBeforeAction) under the name the legacy settings screen calls it by. */
fun UserAccount.checkLogin(callback: () -> Unit) = checkLoginBeforeAction(callback = callback)
