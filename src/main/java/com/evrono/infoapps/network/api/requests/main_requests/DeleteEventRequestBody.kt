package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the calendar event removal. Keys must stay in step with DeleteEventRequestBodyJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class DeleteEventRequestBody(
    val system: String?,

    @Json(name = "eventid")
    var eventId: String?,

    @Json(name = "userid")
    var userId: String?,
    objId: String?,
    version: String?,
    publicValue: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, publicValue, access, timeStamp, language) {

    /**
     * userId and the base fields come from providerRequestBody.
     */
    constructor(
        system: String?,
        eventId: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        system,
        eventId,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.public,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
