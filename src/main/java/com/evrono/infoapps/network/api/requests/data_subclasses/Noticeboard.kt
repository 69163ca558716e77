/*
 * Holds a single value of type T, serialized under the key "Noticeboard".
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Noticeboard<T>(@Json(name = "Noticeboard") val noticeboard: T)
