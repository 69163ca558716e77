/*
 * Moshi reads and writes this generic wrapper as one object whose key "data" comes from the
 * property name.
 */
package com.evrono.infoapps.network.api.requests.data_subclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data<T>(
    val data: T
)
