package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO to convert chats response
 *
 * @param isMutedByParticipant Check if chat is muted
 * @param isActive Check if chat is active
 */
@JsonClass(generateAdapter = true)
data class ChatResponse(
  val id: String,
  val type: String? = null,
  val name: String? = null,
  val description: String? = null,

  @Json(name = "last_message")
  val lastMessage: MessageResponse? = null,

  @Json(name = "unread_messages_count")
  val unreadMessagesCount: Int? = null,

  @Json(name = "is_muted_by_participant")
  val isMutedByParticipant: Boolean? = null,

  @Json(name = "last_read_time")
  val lastReadTime: String?,

  val participants: List<UserResponse>? = null,
  val avatar: String? = null,

  @Json(name = "avatarColor")
  val avatarColor: String? = null,

  @Json(name = "owner_id")
  val ownerId: String? = null,

  @Json(name = "active")
  val isActive: Boolean? = true,

  @Json(name = "created_at")
  val createdAt: String? = null
)
