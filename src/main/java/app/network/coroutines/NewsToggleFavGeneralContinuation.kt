/*
 * Sends a favourite request for one news item through the main module's api service; as a suspend
 * () -> Response<StandardResponse>, an instance can stand in for a suspend lambda.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.NewsIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

//call in MainModule
class NewsToggleFavGeneralContinuation(private val providerBody: ProviderRequestBody, private val module: MainModule, private val newsId: String) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        // Uses the same Data/News/NewsIdRequestBody nesting as the mark-as-unread call; only the
        // endpoint differs.
        return module.apiService.markNewsFavourite(Data(News(NewsIdRequestBody(newsId, providerBody)) ))
    }
}
