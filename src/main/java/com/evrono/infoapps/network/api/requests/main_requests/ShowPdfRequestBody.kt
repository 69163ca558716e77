/*
 * Request body asking for one PDF by its id, sent under the JSON key "id" together with an
 * optional "userid"; the other six values go to BaseRequestBody. Unlike pdfId, userId is a var and
 * can be changed after construction.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShowPdfRequestBody(
    @Json(name = "id")
    val pdfId: String,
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
     * Copies userId and the shared values out of an existing ProviderRequestBody, so the caller
     * supplies only the PDF id.
     */
    constructor(
        pdfId: String,
        providerRequestBody: ProviderRequestBody
    ) : this(
        pdfId = pdfId,
        userId = providerRequestBody.userId,
        objId = providerRequestBody.objId,
        version = providerRequestBody.version,
        publicValue = providerRequestBody.public,
        access = providerRequestBody.access,
        timeStamp = providerRequestBody.timeStamp,
        language = providerRequestBody.language
    )
}
