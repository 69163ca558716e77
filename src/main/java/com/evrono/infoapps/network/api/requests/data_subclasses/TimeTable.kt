/*
 * Wraps any payload type under a single JSON key named Timetable.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeTable<T>(
    @Json(name="Timetable")
    val timetable: T
)
