/*
 * Unregisters a device token with the server, skipped when the stored "fcm_token" value is empty.
 */
package app.main

suspend fun MainViewModel.deleteFCMToken(fcmToken: String) {
    sessionStorage().readValue("fcm_token", false).takeIf { it.isNotEmpty() }?.let { userToken ->
        tokenRepository.api.removeDeviceToken(fcmToken, userToken)
    }
}
