/*
 * The request body for sending a chat message: Moshi maps each field to its snake_case key, and
 * receiverId and chatId default to null.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMessageRequest(
    @Json(name = "receiver_id") val receiverId : String? = null,
    @Json(name = "chat_id") val chatId : String? = null,
    @Json(name = "chat_type") val chatType : String,
    @Json(name = "message_type") val messageType : String?,
    val content : Any
)
