/*
 * Wraps one value of any type under the JSON key "Login".
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Login<T>(@Json(name = "Login") val login: T)
