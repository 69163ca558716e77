/*
 * The request body that carries a list of participant IDs under the participant_ids key.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantsIds(
    @Json(name = "participant_ids") val participantIds: List<String>
)
