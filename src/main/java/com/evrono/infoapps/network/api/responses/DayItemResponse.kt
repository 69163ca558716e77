/*
 * Groups events under an id and a required but nullable date; showMonth defaults to false.
 */
package com.evrono.infoapps.network.api.responses

data class DayItemResponse(
        val id: String = "",
        val date: String?,
        val events: List<EventItemResponse> = emptyList(),
        val showMonth: Boolean = false
)
