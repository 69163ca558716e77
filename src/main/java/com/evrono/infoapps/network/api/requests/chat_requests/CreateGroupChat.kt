package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: for group chat.
 *
 **/
@JsonClass(generateAdapter = true)
data class CreateGroupChat(
    @Json(name = "receiver_ids")
    val receiverIds: List<String>,
    @Json(name = "chat_name")
    val chatName: String,
    @Json(name = "chat_type")
    val chatType: String,
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "chat_description")
    val chatDescription: String? = null
)
