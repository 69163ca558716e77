/*
 * Holds one noticeboard item read from JSON: id and created_at are required, while title, type and
 * updated_at may be null.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeboardItemResponse(
    val id: String,
    @Json(name="created_at") val created: Long,
    val title: String?,
    val type: String?,
    @Json(name="updated_at") val updated: Long?
)
