/*
 * Stores a device token and device id with the main module's API service, wrapped in Login and
 * then Data.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Login
import com.evrono.infoapps.network.api.requests.main_requests.DeviceTokenRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendDeviceTokenCoroutine(
    private val module: MainModule,
    private final val token : String,
    private final val deviceId: String,
    private final val body: ProviderRequestBody,
    private final val language: String
) {
    /**
     * userId and os are read from body and sent as separate fields, and body itself is also
     * included. language comes from the constructor, not from body.
     */
    suspend fun send() = module.apiService.storeDeviceToken(Data(Login(DeviceTokenRequestBody(
        token,
        deviceId ,
        body.userId,
        body.os ,
        language ,
        body
    ))))
}
