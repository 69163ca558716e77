package app.network.coroutines

import com.evrono.infoapps.network.api.requests.chat_requests.FCMTokenBody

class SendDeviceTokenCall(
    private val chatModule: ChatModuleImpl,
    private val userId: String,
    private val deviceToken: String
) {
    /**
     * The user id is sent as the token's ownerId. This goes through the chat API, not apiService.
     */
    suspend operator fun invoke() =
        chatModule.api.registerDeviceToken(
            FCMTokenBody(
                token = deviceToken
            )
        )
}
