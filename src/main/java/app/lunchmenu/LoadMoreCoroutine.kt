/*
 * Requests the page at position, then advances position by one and publishes those items to
 * otherPlanItemsData, not planItemsData.
 */
package app.lunchmenu

import com.evrono.infoapps.network.api.responses.LorvaTraResponse

suspend fun loadMoreCoroutine(viewModel: LorvaTraViewModel) {
    val result = viewModel.lorvaTraProvider().fetchChatInfo(viewModel.position.toString()) as LorvaTraResponse
    viewModel.hideLoading()
    viewModel.position += 1
    viewModel.otherPlanItemsData.value = result.items
}
