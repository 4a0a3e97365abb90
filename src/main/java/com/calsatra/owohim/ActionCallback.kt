/*
 * Completion callback: onSuccess carries nothing, onError an integer code and description.
 */
package com.calsatra.owohim

interface ActionCallback {
  fun onSuccess()
  fun onError(code: Int, desc: String)
}
