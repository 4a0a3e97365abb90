/*
 * Holds one UserAccount as response, in the same shape as ApiResponseEvent.
 */
package com.calsatra.ui.auth

import com.calsatra.model.UserAccount

class ApiResultEvent(val response: UserAccount)
