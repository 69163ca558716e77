/*
 * Standalone request body with an optional object id, version and language; it does not derive
 * from BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClientReceiveRequestBody(
    @Json(name ="objid")
    val objId: String?,
    @Json(name = "version")
    val version: String?,
    @Json(name = "language")
    val language: String?
    ) {
}
