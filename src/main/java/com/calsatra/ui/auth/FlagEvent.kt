/*
 * Wraps one Boolean flag, which is kept private to the class.
 */
package com.calsatra.ui.auth

class FlagEvent(private val flag: Boolean)
