/*
 * An id and name pair, both defaulting to the empty string.
 */
package com.evrono.infoapps.network.api.responses

data class GroupsResponse(
    val id: String = "",
    val name: String = ""
)
