/*
 * Request body carrying three nullable ids, mapped to news_id, user_id and userid through @Json,
 * plus six values forwarded unchanged to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class NewsUserIdRequestBody(
    @Json(name = "news_id")
    var newsId: String?,
    @Json(name = "user_id")
    var idUser: String?,
    @Json(name = "userid")
    var userId: String?,
    objId: String?,
    version: String?,
    `public`: String?,
    access: String?,
    timeStamp: String?,
    language: String?,

) : BaseRequestBody(
    objId,
    version,
    `public`,
    access,
    timeStamp,
    language
) {

   /**
    * Builds the body from a news id and a ProviderRequestBody. The provider's userId fills both
    * idUser and userId, so the same id is serialized under user_id and userid.
    */
   constructor(
       newsId: String?,
       providerRequestBody: ProviderRequestBody
   )
      : this(
       newsId = newsId,
       userId = providerRequestBody.userId,
       idUser = providerRequestBody.userId,
       objId = providerRequestBody.objId,
       version = providerRequestBody.version,
       `public` = providerRequestBody.`public`,
       access = providerRequestBody.access,
       timeStamp = providerRequestBody.timeStamp,
       language = providerRequestBody.language
   )

}
