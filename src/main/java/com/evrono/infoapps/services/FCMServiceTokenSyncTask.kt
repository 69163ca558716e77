/*
 * First attempt for a new token: posts the stored token and the new one without logging in, then
 * passes oldToken and newToken to updateChatName when a chat is active.
 */
package com.evrono.infoapps.services

import logging.Logger2

suspend fun fcmServiceTokenSyncTask(service: FCMService, newToken: String, oldToken: String?) {
    val oldAppToken: String = with(service) { preferences.readValue("fcm_token", false) }
    with(service) { apiService.postFeedback(oldAppToken, newToken) }
    Logger2.log("FCMService", "New token sent")
    if (service.preferences.isAnyChatActive) {
        service.chatRepository.updateChatName(oldToken, newToken)
    }
}
