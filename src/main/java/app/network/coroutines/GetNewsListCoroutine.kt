/*
 * Requests a filtered news list from the main module's API service. The constructor values are
 * passed into a NewsListRequestBody, which is wrapped in News and then Data before sending.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.News
import com.evrono.infoapps.network.api.requests.main_requests.NewsListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class GetNewsListCoroutine(
    private val module: MainModule,
    private val userId: String,
    private val language : String ,
    private val categoryIds : List<String> ,
    private val schoolIds : String ,
    private final val tags : List<String> ,
    private final val fromDate : String ,
    private final val toDate : String ,
    private final val body: ProviderRequestBody
) {
    /**
     * The arguments are positional, so this order must match NewsListRequestBody's parameter
     * order. schoolIds is a single string, while categoryIds and tags are lists.
     */
    suspend fun send() = module.apiService.listNews(Data(News(NewsListRequestBody(
        userId ,
        language ,
        categoryIds ,
        schoolIds ,
        tags ,
        fromDate ,
        toDate ,
        body
    ))))
}
