package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Response
import com.evrono.infoapps.network.api.responses.StandardResponse

//call in MainModule
/** /members/{id}/deleteavatar: built from the member id alone, without a body. */
class VerifyCodeCoroutine(private val module: MainModule, private val memberId: String) : suspend () -> Response<StandardResponse> {

    override suspend fun invoke(): Response<StandardResponse> {
        return module.apiService.deleteMemberAvatar(memberId)
    }
}
