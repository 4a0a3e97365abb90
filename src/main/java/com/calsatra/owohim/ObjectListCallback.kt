package com.calsatra.owohim

/**
 * Items arrive untyped as List<Any>?; callers must cast each element.
 */
interface ObjectListCallback {
  fun onItems(items: List<Any>?)
  fun onError(code: Int, desc: String)
}
