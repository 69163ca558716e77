/*
 * Holds a request body with an optional system string, two required string lists under
 * calendareventid and calendarid, and optional eventid and userid strings. Six more optional
 * strings go to BaseRequestBody. The secondary constructor takes the event data directly and
 * copies the user id and base fields from a ProviderRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaveEventRequestBody(
    val system: String?,

    @Json(name = "calendareventid")
    var calendarEventId: List<String>,

    @Json(name = "calendarid")
    var calendarId: List<String>,

    @Json(name = "eventid")
    var eventId: String?,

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
     * The four event arguments pass through unchanged, and the last seven values come from
     * providerRequestBody, matching the primary constructor's order.
     */
    constructor(
        system: String?,
        calendarEventId: List<String>,
        calendarId: List<String>,
        eventId: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        system,
        calendarEventId,
        calendarId,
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
