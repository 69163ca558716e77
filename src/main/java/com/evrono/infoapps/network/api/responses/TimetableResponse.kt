package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.Timetable

/**
 * Response model holding a list of [Timetable] items.
 */
data class TimetableResponse(
    val items: List<Timetable> = emptyList(),
)
