/*
 * Holds the noticeboard item list, which is empty when none is given.
 */
package com.evrono.infoapps.network.api.responses

data class NoticeboardResponse(
    val items: List<NoticeboardItemResponse> = emptyList()
)
