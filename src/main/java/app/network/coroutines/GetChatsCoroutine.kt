/*
 * Fetches the chat list from the chat module's API, needing nothing but the module.
 */
package app.network.coroutines

class GetChatsCoroutine(
    private val module: ChatModuleImpl,
) {
    suspend fun send() = module.api.getChats()
}
