/*
 * Holds the six optional string fields shared by the request bodies that extend it; @field:Json
 * renames objId and timeStamp on their backing fields.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json

open class BaseRequestBody(

    @field:Json(name ="objid")
    val objId: String?,

    val version: String?,

    val `public`: String?,

    val access: String?,

    @field:Json(name = "timestamp")
    val timeStamp: String?,

    val language: String?
    ){
}
