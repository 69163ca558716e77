/*
 * Resends a message under the current chat's type, defaulting to "individual".
 */
package app.navargs2

import com.evrono.infoapps.models.Message

suspend fun MessagesViewModel.resendTextMessage(message: Message) {
    chatStore.resendMessage(message,
        currentChat.value?.type?:"individual"
    )
}
