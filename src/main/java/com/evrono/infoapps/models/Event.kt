/*
 * Groups day items with an update-list flag and last-update text.
 */
package com.evrono.infoapps.models

data class Event(
	val showUpdateList: Boolean = false,
	val lastCalendarUpdate: String = "",
	val items: List<DayItem> = listOf()
)
