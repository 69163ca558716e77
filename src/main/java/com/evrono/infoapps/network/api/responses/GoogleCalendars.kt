/*
 * An id and title pair, both defaulting to the empty string.
 */
package com.evrono.infoapps.network.api.responses

data class GoogleCalendars(
    val id: String = "",
    val title: String = ""
)
