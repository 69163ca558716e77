/*
 * Holds one value of any type that is serialized under the key "Member".
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Member<T>(
    @Json(name = "Member") val member: T
)
