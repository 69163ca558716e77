package com.evrono.infoapps.network.api.requests.chat_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: for body post request
 *
 **/
@JsonClass(generateAdapter = true)
data class ChatSettingsBody(
    @Json(name = "is_group_active")
    val isGroupActive: Boolean? = null,
    @Json(name = "is_individual_active")
    val isIndividualActive: Boolean? = null
)
