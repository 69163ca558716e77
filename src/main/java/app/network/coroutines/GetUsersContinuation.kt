/*
 * Captures user-search filters and paging values, then runs one search through the chat module's
 * api on invoke.
 */
package app.network.coroutines

//call in ChatModuleImpl
class GetUsersContinuation(private val chatModule: ChatModuleImpl,
                           private val isOnline: Boolean?,
                           private val isArchived: Boolean?,
                           private val query: String,
                           private val offset: Int,
                           private val limit: Int) {

    suspend operator fun invoke(): Any? {
        // Nullable flags pass through unchanged; the result stays untyped Any?, so callers must
        // cast it.
        return chatModule.api.searchUsers(isOnline, isArchived, query, offset, limit)
    }
}
