/*
 * Holds one event item parsed from JSON by Moshi, with defaults standing in for absent fields. The
 * flags read, saved, deleted, updated, expanded and modified are var, so they can change after
 * parsing.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time. Only participants lacks a default, so code that
 * builds this class directly must pass it.
 */
@JsonClass(generateAdapter = true)
data class EventItemResponse(
    val id: String = "",
    val title: String = "",
    val start: String = "",
    val end: String = "",
    val allDay: Boolean = false,
    val venue: String = "",
    val content: String = "",
    var updated: Boolean = false,
    val calendarEventID: List<String> = listOf(),
    val calendarID: List<String> = listOf(),
    val colour: String = "",
    var read: Boolean = false,
    var saved: Boolean = false,
    var deleted: Boolean = false,
    var modified: String = "",
    var expanded: Boolean = false,
    val type: String? = "0",
    val participants: List<ParticipantResponse>?,
    val status: String? = null,
    @Json(name = "poster") val postedBy: String? = null,
    @Json(name = "in_app_translator_is_active") val inAppTranslationIsActive: Boolean? = false
)
