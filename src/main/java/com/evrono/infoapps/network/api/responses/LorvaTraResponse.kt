/*
 * Wraps a list of LorvaTraItem, defaulting to an empty list.
 */
package com.evrono.infoapps.network.api.responses

import com.evrono.infoapps.models.LorvaTraItem

data class LorvaTraResponse(
    val items: List<LorvaTraItem> = emptyList()
)
