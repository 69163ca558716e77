/*
 * Requests the WelviRa list for a user and language through the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.WelviRa
import com.evrono.infoapps.network.api.requests.main_requests.WelviRaListRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendWelviRaListCoroutine(
    private val module: MainModule,
    private final val userId: String,
    private final val language: String,
    private final val body: ProviderRequestBody
) {
    /**
     * The endpoint called is listHourPlans. The body is a WelviRaListRequestBody, wrapped in
     * WelviRa and then Data.
     */
    suspend fun send() = module.apiService.listHourPlans(Data(WelviRa(WelviRaListRequestBody(
        userId ,
        language ,
        body))))
}
