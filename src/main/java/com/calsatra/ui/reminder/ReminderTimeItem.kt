package com.calsatra.ui.reminder

/**
 * One entry of the reminder editor's "remind before" picker: its label and its position id ("0" is none).
 */
data class ReminderTimeItem(val label: String, val id: String) {
    /** The picker shows each entry by its label. */
    override fun toString(): String = label
}

/** The picker entries under the name the editor screen gives them. */
typealias TimeModel = ReminderTimeItem
