package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json

/** Body of events/removecalendaridv2: the event whose device-calendar entries were removed. */
class DeleteEventRequestBody(
    val system: String?,
    @Json(name = "eventid") val eventId: String?,
    @Json(name = "userid") val userId: String?,
    @Json(name = "objid") val objId: String?,
    val version: String?,
    @Json(name = "public") val publicValue: String?,
    val access: String?,
    @Json(name = "timestamp") val timeStamp: String?,
    val language: String?,
) {
    constructor(eventId: String, provider: ProviderRequestBody) : this(
        provider.os, eventId, provider.userId, provider.objId, provider.version,
        provider.public, provider.access, provider.timeStamp, provider.language,
    )
}
