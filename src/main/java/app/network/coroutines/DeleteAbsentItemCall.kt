package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Sicklist
import com.evrono.infoapps.network.api.requests.main_requests.DeleteAbsentRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class DeleteAbsentItemCall(
    private val mainModule: MainModule,
    private val providerBody: ProviderRequestBody,
    private val sicklistId: String,
    private val absentId: String
) {
    
    /**
     * user is taken from providerBody.userId, not from a separate argument. sicklistId names the
     * list, and absentId names the item inside it.
     */
    suspend operator fun invoke() =
        mainModule.apiService.deleteSickEntry(
            
            data = Data(Sicklist(request = DeleteAbsentRequestBody(
                user = providerBody.userId,
                sicklistId = sicklistId,
                sicklistItemId = absentId,
                provider = providerBody
            )))
        )
}
