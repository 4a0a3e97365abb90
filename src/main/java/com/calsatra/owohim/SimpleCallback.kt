/*
 * Success-or-failure callback; failure carries an integer code and a text description.
 */
package com.calsatra.owohim

interface SimpleCallback {
  fun onSuccess()
  fun onError(code: Int, desc: String)
}
