/*
 * Suspending ChatModuleImpl extension that passes chat, user and paging arguments, in declared
 * order, to api.getUsersNotInChat and returns its result.
 */
package app.network.coroutines

suspend fun ChatModuleImpl.chatNotInUsers(chatId: String, userId: String, page: Int, pageSize: Int) =
	this@chatNotInUsers.api.getUsersNotInChat(chatId, userId, page, pageSize)
