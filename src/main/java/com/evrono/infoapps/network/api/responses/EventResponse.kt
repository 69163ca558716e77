/*
 * Every field has a default, so absent keys yield false, an empty string or an empty list.
 */
package com.evrono.infoapps.network.api.responses

data class EventResponse(
    val showUpdateList: Boolean = false,
    val lastCalendarUpdate: String = "",
    val items: List<DayItemResponse> = emptyList()
)
