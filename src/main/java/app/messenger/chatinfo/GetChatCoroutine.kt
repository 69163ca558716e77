/*
 * Fetches a chat by id, stores any non-null result, then always hides loading.
 */
package app.messenger.chatinfo

suspend fun EditChatInfoViewModel.getChat(chatId: String) =
          chatRepository.chatRepository.getChat(chatId)?.let { chat.value=it }.run {
              hideLoading() }
