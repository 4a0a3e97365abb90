/*
 * Mutable popup offsets, size and gravity, all defaulting to zero.
 */
package com.calsatra.ui.basenew.popwindow

class PopupLayoutState(
    var offsetX: Int = 0,
    var offsetY: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var gravity: Int = 0
)
