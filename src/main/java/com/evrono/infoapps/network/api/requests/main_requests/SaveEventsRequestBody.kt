/*
 * Holds a request body with an optional system string, a required list of event strings and an
 * optional user id, plus six optional strings handed to BaseRequestBody. The secondary constructor
 * fills the user id and base fields from a ProviderRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaveEventsRequestBody(
    val system: String?,

    var events: List<String>,

    @Json(name ="userid")
    var userId: String?,

    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
) : BaseRequestBody(objId, version, public, access, timeStamp, language) {

    /**
     * The caller supplies system and events, and the last seven values are copied from
     * providerRequestBody in primary-constructor order.
     */
    constructor(
        system: String?,
        events: List<String>,
        providerRequestBody: ProviderRequestBody
    ) : this(
        system,
        events,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.public,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )

}
