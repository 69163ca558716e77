package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.NewsUserIdRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class UnhideNewsItemCall(
    private val mainModule: MainModule,
    private val newsId: String,
    private val providerBody: ProviderRequestBody
) {
    
    /**
     * Suspends until the API call returns. The news id and provider are nested in a
     * Data(News(...)) envelope, and each invoke sends the request again.
     */
    suspend operator fun invoke() = mainModule.apiService.unhideNewsItem(
        
        data = Data(News(request = NewsUserIdRequestBody(
            newsId = newsId,
            provider = providerBody
        )))
    )
}
