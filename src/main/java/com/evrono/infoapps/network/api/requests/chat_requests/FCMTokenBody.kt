/*
 * Holds a token, an optional old_token and a system_type that defaults to android.
 */
package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FCMTokenBody(
        val token: String,
        val old_token: String? = null,
        @Json(name = "system_type") val systemType: String = "android"
)
