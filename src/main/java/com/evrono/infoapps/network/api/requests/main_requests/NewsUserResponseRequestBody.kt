/*
 * Request body that pairs seven non-null values with three nullable ids. The non-null values are a
 * child id, a response type, three string lists, a comment and a signature. The ids map to
 * news_id, user_id and userid, and six further values are forwarded to BaseRequestBody.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class NewsUserResponseRequestBody(
   @Json(name = "child_id")
   val childId: String,
   @Json(name = "responsetype")
   val responseType: String,
   @Json(name = "feedbackanswers")
   val feedbackAnswers: List<String>,
   @Json(name = "optionschosen")
   val optionsChosen: List<String>,
   val comment: String,
   val members: List<String>,
   val signature: String,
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
    * Lets a caller pass only the response data, a news id and a ProviderRequestBody. The
    * provider's userId fills both idUser and userId, and its other shared values go to the base
    * class.
    */
   constructor(
      childId: String,
      responseType: String,
      feedbackAnswers: List<String>,
      optionsChosen: List<String>,
      comment: String,
      members: List<String>,
      signature: String,
      newsId: String?,
      providerRequestBody: ProviderRequestBody
     )
      : this(
        childId = childId,
        responseType = responseType,
        feedbackAnswers = feedbackAnswers,
        optionsChosen = optionsChosen,
        comment = comment,
        members = members,
        signature = signature,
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
