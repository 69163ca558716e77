/*
 * Marks a message as read and, unless it is a system message, also marks its chat as read.
 */
package app.navargs2

import app.data.chat.ChatRepository
import app.data.chat.MessageRepositoryImpl
import com.evrono.infoapps.models.Message

suspend fun MessagesViewModel.readMessage(message: Message) {
    MessageRepositoryImpl.messageDao.markAsRead(message.id)
    if(!message.isSystem) ChatRepository.chatDao.markAsRead(message.chatId)
}
