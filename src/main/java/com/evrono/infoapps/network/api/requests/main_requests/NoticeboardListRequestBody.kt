/*
 * Pagination request body that passes offset, load size, user id and six shared values to
 * BasePaginationRequestBody. The base takes public through its parameter public_.
 */
package com.evrono.infoapps.network.api.requests.main_requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NoticeboardListRequestBody(
   offSet : String?,
   loadSize : String?,
   userId: String?,
   objId: String?,
   version: String?,
   `public`: String?,
   access: String?,
   timeStamp: String?,
   language: String?,

   ) : BasePaginationRequestBody(
   offSet = offSet,
   loadSize = loadSize,
   userId = userId,
   version = version,
   objId = objId,
   public_ = `public`,
   access = access,
   timeStamp = timeStamp,
   language = language
  ) {

   /**
    * Fills everything except the paging values from a ProviderRequestBody. The values are passed
    * positionally, so their order must follow the primary constructor.
    */
   constructor(offSet: String?, loadSize: String?, providerRequestBody: ProviderRequestBody)
      : this(
      offSet,
      loadSize,
      providerRequestBody.userId,
      providerRequestBody.objId,
      providerRequestBody.version,
      providerRequestBody.`public`,
      providerRequestBody.access,
      providerRequestBody.timeStamp,
      providerRequestBody.language
   )
}
