package app.news.details

import com.evrono.infoapps.models.NewsDetails
import extensions.toBoolean

/**
 * Coroutine-based implementation of markAsPinned.
 */
suspend fun markAsPinned(viewModel: NewsDetailsViewModel, newsDetails: NewsDetails) {
    // The flag is flipped first, so the API receives the new pin state, not the old one.
    newsDetails.isPinned = !newsDetails.isPinned.toBoolean()
    viewModel.api.setNotifications(newsDetails.id, newsDetails.isPinned.toBoolean())
    viewModel.hideLoading()
                viewModel.isPinned.value = newsDetails.isPinned.toBoolean()
}
