/*
 * Fetches the admin participants of one chat, given its id, from the chat module's API.
 */
package app.network.coroutines

class GetAdminParticipantsCoroutine(
    private val module: ChatModuleImpl ,
    private val chatId : String
) {
    suspend fun send() = module.api.getAdminParticipants(chatId)
}
