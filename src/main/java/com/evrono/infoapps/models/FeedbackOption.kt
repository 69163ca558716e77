/*
 * Holds one feedback choice as an option id and its text, read from the JSON keys option_id and
 * fbtext.
 */
package com.evrono.infoapps.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackOption(
    @Json(name = "option_id") val optionId: String,
    @Json(name = "fbtext") val text: String
)
