/*
 * Sends a mark-as-unread request for one news item through the main module's api service; the
 * class is a suspend () -> Response<StandardResponse> value, so it can be passed as a plain
 * suspend lambda.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.NewsIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

//call in MainModule
class NewsMarkAsUnreadGeneralContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val newsId: String) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        // The body nests NewsIdRequestBody inside News inside Data.
        return module.apiService.markNewsUnread(Data(News(NewsIdRequestBody(newsId, providerBody)) ))
    }
}
