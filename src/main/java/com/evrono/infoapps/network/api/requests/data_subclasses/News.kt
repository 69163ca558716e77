/*
 * Carries one value of type T under the JSON key "News".
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class News<T>(@Json(name = "News") val news: T)
