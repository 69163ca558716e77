/*
 * Wraps one value of type T under the JSON key "Response".
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<T>(
        @Json(name = "Response") val response: T
)
