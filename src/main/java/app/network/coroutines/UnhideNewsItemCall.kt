/*
 * Makes a hidden news item visible again for the user. Invoke wraps newsId and the provider data
 * in NewsUserIdRequestBody, then News, then Data.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.responses.StandardResponse
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.NewsUserIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class UnhideNewsItemCall(
    private val mainModule: MainModule,
    private val newsId: String,
    private val providerBody: ProviderRequestBody
) : suspend () -> Response<StandardResponse> {
    
    /**
     * The Response is returned unchanged, and there is no try/catch, so anything the API call
     * throws reaches the caller.
     */
    override suspend fun invoke(): Response<StandardResponse> = mainModule.apiService.unhideNewsItem(
        
        Data(News(NewsUserIdRequestBody(
            newsId,
            providerBody
        )))
    )
}
