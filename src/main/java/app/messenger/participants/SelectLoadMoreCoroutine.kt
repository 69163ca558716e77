/*
 * Fetches users after the first loadedCount, scoped to chatId unless it is empty, and posts them
 * to pagedResults.
 */
package app.messenger.participants

import app.util.UserSearchPager

suspend fun selectLoadMoreCoroutine(chatId: String, viewModel: SelectParticipantsViewModel, searchQuery: String) {
    val result = if (chatId.isNotEmpty()) UserSearchPager.searchUsersForChat(viewModel.userRepository, chatId, searchQuery, viewModel.loadedCount)
    else UserSearchPager.searchUsers(viewModel.userRepository, null, true, searchQuery, viewModel.loadedCount)
    // For example, 20 loaded plus 15 returned gives an offset of 35.
    viewModel.loadedCount += result.size
    viewModel.pagedResults.value = result
    viewModel.hideLoading()
}
