package com.evrono.infoapps.network.api.responses

/**
 * Root response wrapper for members API.
 * Contains a list of member items with their details.
 *
 * @param items List of member responses from the API
 */
data class MemberResponse(
    val items: List<MemberItemResponse> = emptyList(),
)
