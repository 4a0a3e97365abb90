/*
 * Payload-free success, or failure with an integer code and text description.
 */
package com.calsatra.owohim

interface RetryCallback {
  fun onSuccess()
  fun onError(code: Int, desc: String)
}
