/*
 * Describes one absence entry as decoded from JSON, with snake_case keys renamed and every field
 * defaulted so missing keys still decode.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbsentItemResponse(
    val id: String = "",
    val start: String = "",
    val end: String = "",
    @Json(name = "whole_day")
    val wholeDay: Boolean = false,
    val description: String? = "",
    @Json(name = "user_is_creator")
    val isCreator: Boolean? = null,
    val reason: Int = 0
)
