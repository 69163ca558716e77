/*
 * The request body naming the participant who is to receive chat ownership, sent under
 * participant_id.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferOwnership(
    @Json(name = "participant_id") val participantId: String
)
