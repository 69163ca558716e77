/*
 * Sends new details for one chat to the chat module's API.
 */
package app.network.coroutines

import com.evrono.infoapps.network.api.requests.chat_requests.EditChatInfo

class EditChatInfoCoroutine(
    private val module: ChatModuleImpl,
    private final val chatId: String,
    private final val name: String,
    private final val description: String,
    private final val avatar: String
) {
    /**
     * The name, description and avatar go into one EditChatInfo body, with name as chatName and
     * description as chatDescription. chatId is passed as a separate argument.
     */
    suspend fun send() = module.api.updateChat(chatId, EditChatInfo(
        chatName = name,
        chatDescription = description,
        avatar = avatar
    ))
}
