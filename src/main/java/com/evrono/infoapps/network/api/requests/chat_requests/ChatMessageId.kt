package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: for message request
 *
 **/
@JsonClass(generateAdapter = true)
data class ChatMessageId(
    @Json(name="chat_id")val chatId: String? = null,
    @Json(name="message_id")val messageId: String? = null
)
