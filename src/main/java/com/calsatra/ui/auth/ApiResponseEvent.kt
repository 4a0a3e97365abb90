/*
 * Holds one UserAccount, exposed as response, as a single event object.
 */
package com.calsatra.ui.auth

import com.calsatra.model.UserAccount

class ApiResponseEvent(val response: UserAccount)
