/*
 * Holds one value of type T, stored under the JSON key "Sicklist".
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sicklist<T>(@Json(name = "Sicklist") val sickList: T)
