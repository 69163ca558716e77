/*
 * Moshi reads and writes this generic wrapper as one object whose single key "Association" holds
 * the payload.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Association<T>(
    @Json(name = "Association")
    val association: T
)
