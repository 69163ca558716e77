/*
 * Removes a device token through the chat module's API. The association is URL-encoded as UTF-8
 * and the token is passed as given.
 */
package app.network.coroutines

import java.net.URLEncoder

class DeleteDeviceTokenCoroutine(
    private val module: ChatModuleImpl,
    private final val association: String,
    private final val token : String
) {
    suspend fun send() = module.api.removeDeviceToken(URLEncoder.encode(association, "utf-8"), token)
}
