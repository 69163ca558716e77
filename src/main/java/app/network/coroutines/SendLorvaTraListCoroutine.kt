/*
 * Requests the LorvaTra list for a user and language through the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.LorvaTra
import com.evrono.infoapps.network.api.requests.main_requests.LorvaTraListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendLorvaTraListCoroutine(
    private val module: MainModule,
    private final val userId: String,
    private final val language: String,
    private final val body: ProviderRequestBody
) {
    /**
     * The endpoint called is listFoodPlans. The body is a LorvaTraListRequestBody, wrapped in
     * LorvaTra and then Data.
     */
    suspend fun send() = module.apiService.listFoodPlans(Data(LorvaTra(LorvaTraListRequestBody(
        userId ,
        language ,
        body))))
}
