/*
 * Orders items ascending by their EventContentData sort value, casting each argument.
 */
package com.calsatra.ui.event

class EventSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as EventContentData).sort, (o2 as EventContentData).sort)
    }
}
