/*
 * Request body carrying an event id and a user id on top of the six shared values handed to
 * BaseRequestBody. The secondary constructor fills every field except the event id from a
 * ProviderRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventIdRequestBody(
    @Json(name = "eventid") var eventId: String?,
    @Json(name = "userid") var userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, public, access, timeStamp, language) {
    /**
     * It copies userId and the six base values when it is called, so later reassignments on the
     * provider body do not reach this object.
     */
    constructor(
        eventId: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        eventId = eventId,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        public = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
