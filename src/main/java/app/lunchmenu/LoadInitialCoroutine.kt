/*
 * Requests page "0", publishes its items, and sets flagData to true when that page has no items.
 */
package app.lunchmenu

import com.evrono.infoapps.network.api.responses.LorvaTraResponse

suspend fun loadInitialCoroutine(viewModel: LorvaTraViewModel) {
    val result = viewModel.lorvaTraProvider().fetchChatInfo("0") as LorvaTraResponse
    viewModel.hideLoading()
    // This makes the next loadMoreCoroutine call request page "1".
    viewModel.position = 1

    viewModel.flagData.value = result.items.isEmpty()
    viewModel.planItemsData.value = result.items
}
