/*
 * Defers one client registration until invoke, which sends it on the module's apiService and
 * returns Response<ClientsReceiveResponse>, the shape NetworkModule.execute unwraps; each invoke
 * sends a fresh request.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Client
import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.requests.main_requests.ClientReceiveRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody
import com.evrono.infoapps.network.api.responses.ClientsReceiveResponse

//call in MainModule
/** clients/receivenewv2: registers this installation as a client and receives its client password. */
class SendClientsReceiveCoroutine(private val module: MainModule, private val providerBody: ProviderRequestBody) : suspend () -> Response<ClientsReceiveResponse> {

    override suspend fun invoke(): Response<ClientsReceiveResponse> {
        // Only providerBody's appType, version and language are sent, not the whole body as in the
        // other requests here.
        return module.apiService.receiveClients(Data(Client(ClientReceiveRequestBody(providerBody.appType, providerBody.version, providerBody.language))))
    }
}
