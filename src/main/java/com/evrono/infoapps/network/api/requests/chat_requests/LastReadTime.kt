/*
 * Pairs an optional chat id with an optional last read time, both strings that default to null.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastReadTime(
        @Json(name = "chat_id") val chatId: String? = null,
        @Json(name = "last_read_time") val lastReadTime: String? = null,
)
