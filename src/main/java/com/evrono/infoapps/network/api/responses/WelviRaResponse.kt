/*
 * Carries one response's WelviRaItem list as a single value.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.WelviRaItem

/**
 * Without an argument, items is an empty list, not null.
 */
data class WelviRaResponse(
    val items: List<WelviRaItem> = emptyList()
)
