/*
 * Holds one participant's name, read from the required participant_name key.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantResponse(
    @Json(name="participant_name") val participantName: String
)
