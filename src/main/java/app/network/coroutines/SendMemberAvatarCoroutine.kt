/*
 * Uploads an avatar for one member through the main module's API service.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.data_subclasses.Data
import com.evrono.infoapps.network.api.requests.data_subclasses.Member
import com.evrono.infoapps.network.api.requests.main_requests.AvatarRequestBody
import com.evrono.infoapps.network.api.requests.main_requests.ProviderRequestBody

class SendMemberAvatarCoroutine(
    private val module: MainModule,
    private val memberId: String,
    private final val avatar: String,
    private final val body: ProviderRequestBody
) {
    /**
     * memberId is passed as its own argument, outside the body. The avatar string and the
     * ProviderRequestBody form an AvatarRequestBody, wrapped in Member and then Data.
     */
    suspend fun send() = module.apiService.uploadMemberAvatar(memberId, Data(Member(AvatarRequestBody(
        avatar ,
        body))))
}
