/*
 * Carries a chat's new name with an optional avatar and description, written under the JSON keys
 * name, avatar and description.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditChatInfo(
        @Json(name = "name") val chatName: String,
        @Json(name = "avatar") val avatar: String? = null,
        @Json(name = "description") val chatDescription: String? = null,
)
