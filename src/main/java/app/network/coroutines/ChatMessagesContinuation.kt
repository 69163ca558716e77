/*
 * Suspending ChatModuleImpl extension that passes its arguments, in the same order, to
 * api.getLastMessages and returns that call's result.
 */
package app.network.coroutines

suspend fun ChatModuleImpl.chatMessages(chatId: String, page: Int, userId: String, pageSize: Int) =
	this@chatMessages.api.getLastMessages(chatId, page, userId, pageSize)
