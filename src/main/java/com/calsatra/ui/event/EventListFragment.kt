package com.calsatra.ui.event

/**
 * The events page the search page opens: the event list page (an OwohListFragment despite its name).
 */
typealias EventListFragment = EventListActivity
