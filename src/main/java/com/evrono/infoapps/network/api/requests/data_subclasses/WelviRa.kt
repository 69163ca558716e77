package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "WelviRa", capitalised unlike the property name.
 */
@JsonClass(generateAdapter = true)
data class WelviRa<T>(
    @Json(name = "WelviRa")
    val welviRa: T
)
