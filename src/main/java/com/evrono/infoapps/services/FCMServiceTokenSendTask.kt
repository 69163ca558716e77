/*
 * Retry path for a new token: logs in first and stops unless success is "1", then posts the stored
 * and new tokens and, when a chat is active, passes both to updateChatName.
 */
package com.evrono.infoapps.services

import logging.Logger2

suspend fun fcmServiceTokenSendTask(service: FCMService, newToken: String, oldToken: String?) {
    val serverLogin = with(service) { apiService.serverLogin() }
    if (serverLogin.success != "1") return
    val oldAppToken: String = with(service) { preferences.readValue("fcm_token", false) }
    with(service) { apiService.postFeedback(oldAppToken, newToken) }
    Logger2.log("FCMService", "New token sent")
    if (service.preferences.isAnyChatActive) {
        with(service) { chatRepository.updateChatName(oldToken, newToken) }
    }
}
