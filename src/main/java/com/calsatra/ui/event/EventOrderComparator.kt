/*
 * Orders items ascending by sort; each must be EventContentData, or the cast throws.
 */
package com.calsatra.ui.event

import java.util.Comparator

class EventOrderComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T) = compareValues((a as EventContentData).sort, (b as EventContentData).sort)
}
