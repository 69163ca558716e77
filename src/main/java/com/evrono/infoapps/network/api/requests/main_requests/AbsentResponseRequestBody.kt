/*
 * Request body whose start, end, wholeDay, comments, reason and mode are required strings, while
 * memberId, absentId and both user ids may be null; the remaining common fields go to
 * BaseRequestBody. memberId and userId are mutable, and the other properties are read-only.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AbsentResponseRequestBody(
    @Json(name = "member_id")
    var memberId: String? = null,

    @Json(name = "user_id")
    val idUser: String?,

    val start: String,
    val end: String,

    @Json(name = "wholeday")
    val wholeDay: String,

    val comments: String,
    val reason: String,
    val mode: String,
    @Json(name = "id")
    val absentId: String?,

    @Json(name = "userid")
    var userId: String? = null,

    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
): BaseRequestBody(objId, version, public, access, timeStamp, language){

    /**
     * Passes providerRequestBody.userId into both idUser and userId, so the user_id and userid
     * keys always carry the same value when built this way.
     */
    constructor(
        memberId: String?,
        start: String,
        end: String,
        wholeDay: String,
        comments: String,
        reason: String,
        mode: String,
        absentId: String?,
        providerRequestBody: ProviderRequestBody
    ) : this(
        memberId,
        providerRequestBody.userId,
        start,
        end,
        wholeDay,
        comments,
        reason,
        mode,
        absentId,
        providerRequestBody.userId,
        providerRequestBody.objId,
        providerRequestBody.version,
        providerRequestBody.`public`,
        providerRequestBody.access,
        providerRequestBody.timeStamp,
        providerRequestBody.language
    )
}
