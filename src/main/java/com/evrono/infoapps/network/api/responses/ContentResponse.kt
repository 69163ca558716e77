/*
 * Holds optional text, file attachments (JSON key files) and a participant, each null when absent.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentResponse(
    val text: String? = null,
    @Json(name = "files") val attachments: List<AttachmentResponse>? = null,
    val participant: UserResponse? = null
)
