/*
 * Reports a resulting id string, or an error code with its description.
 */
package com.calsatra.owohim

interface IdCallback {
  fun onSuccess(id: String)
  fun onError(code: Int, desc: String)
}
