/*
 * Wraps a list of absence entries, which defaults to empty when none are given.
 */
package com.evrono.infoapps.network.api.responses

data class AbsentResponse(
    val items: List<AbsentItemResponse> = emptyList()
)
