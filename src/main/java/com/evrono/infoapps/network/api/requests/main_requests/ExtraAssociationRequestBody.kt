/*
 * Request body that links a new object id with a child name, groups and an os value, plus an app
 * type, a user id and the six shared values passed to BaseRequestBody. newObjId, groups and os are
 * non-null; every other field may be null.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExtraAssociationRequestBody(
    @Json(name = "new_objid") val newObjId: String,
    @Json(name = "child_name") val childName: String?,
    val groups: String,
    val os: String,
    @Json(name = "apptype") var appType: String?,
    @Json(name = "userid") var userId: String?,
    objId: String?,
    version: String?,
    public: String?,
    access: String?,
    timeStamp: String?,
    language: String?
): BaseRequestBody(objId, version, public, access, timeStamp, language) {
    /**
     * Only the first four values come from the caller. The app type, user id and shared values are
     * copied from the ProviderRequestBody when the constructor runs.
     */
    constructor(
        newObjId: String,
        childName: String?,
        groups: String,
        os: String,
        providerRequestBody: ProviderRequestBody
    ) : this(
        newObjId = newObjId,
        childName = childName,
        groups = groups,
        os = os,
        appType = providerRequestBody.appType,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        public = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
