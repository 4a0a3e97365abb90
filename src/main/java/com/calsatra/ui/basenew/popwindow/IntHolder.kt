/*
 * A mutable box holding one Int, starting at 0.
 */
package com.calsatra.ui.basenew.popwindow

class IntHolder(var value: Int = 0)
