package app.network.coroutines

import com.evrono.infoapps.network.api.requests.chat_requests.FCMTokenBody

class SendDeviceTokenCall(
    private val chatModule: ChatModuleImpl,
    private val userId: String,
    private val deviceToken: String
) {
    /**
     * FCMTokenBody has no owner field: the chat server knows the user by the request's Auth-User
     * header, so userId is not sent. This goes through the chat API, not apiService.
     */
    suspend operator fun invoke() =
        chatModule.api.registerDeviceToken(
            FCMTokenBody(
                token = deviceToken
            )
        )
}
