/*
 * Deletes a message by its id through the DAO held by MessageRepositoryImpl.
 */
package app.navargs2

import app.data.chat.MessageRepositoryImpl
import com.evrono.infoapps.models.Message

suspend fun MessagesViewModel.deleteMessage(message: Message) {
    MessageRepositoryImpl.messageDao.deleteById(message.id)
}
