/*
 * The two states of the event member grid: picking members to delete, or normal viewing.
 */
package com.calsatra.ui.event

enum class EditMode {
    DEL_MODE, NORMAL
}
