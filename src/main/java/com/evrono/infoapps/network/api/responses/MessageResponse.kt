/*
 * Describes one chat message as received from the API; Moshi generates its adapter and maps the
 * snake_case JSON keys onto these properties.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageResponse(
    val id: String,
    @Json(name = "chat_id")
    val chatId: String? = null,
    val type: String? = null,
    @Json(name = "sender_id")
    val senderId: String? = null,
    @Json(name = "is_read")
    val isRead: Boolean? = null,
    @Json(name = "is_read_by_participants")
    val isReadByParticipants: Boolean? = null,
    @Json(name = "sender_name")
    val senderName: String? = null,
    @Json(name = "sent_at")
    val sentAt: String? = null,
    val content: ContentResponse? = null,
    val isSent: Boolean? = true,
    @Json(name = "is_deleted")
    val isDeleted: Boolean,
    @Json(name = "is_delivered_to_participants")
    val isDelivered: Boolean?=false
)
