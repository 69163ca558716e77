/*
 * Requests the noticeboard items for a user and language from the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Noticeboard
import com.evrono.infoapps.network.api.requests.main_requests.NoticeboardListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class GetNoticeboardListCoroutine(
    private val module: MainModule,
    private val userId: String,
    private final val language: String,
    private final val body: ProviderRequestBody
) {
    /**
     * The request is built from the inside out: NoticeboardListRequestBody, then Noticeboard, then
     * Data. userId and language go alongside the ProviderRequestBody.
     */
    suspend fun send() = module.apiService.listNoticeboardItems(Data(Noticeboard(NoticeboardListRequestBody(
        userId ,
        language ,
        body))))
}
