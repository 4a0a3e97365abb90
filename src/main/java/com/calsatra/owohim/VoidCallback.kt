/*
 * Payload-free success callback, or an error with integer code and description.
 */
package com.calsatra.owohim

interface VoidCallback {
  fun onSuccess()
  fun onError(code: Int, desc: String)
}
