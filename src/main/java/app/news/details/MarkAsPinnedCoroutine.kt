/*
 * Flips the item's pinned state locally, sends it to the api through setNotifications, then
 * publishes it to pinned.
 */
package app.news.details

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.evrono.infoapps.models.NewsDetails

/**
 * Coroutine-based implementation of markAsPinned.
 */
suspend fun markAsPinned(viewModel: NewsDetailsViewModel, newsDetails: NewsDetails) {
    // Null and false both become true; true becomes false, and the object keeps this even if the
    // call below throws.
    newsDetails.isPinned = newsDetails.isPinned != true
    viewModel.api.setNotifications(newsDetails.id, newsDetails.isPinned == true)
    viewModel.hideLoading()
                viewModel.pinned.value = newsDetails.isPinned == true
}

/** Pins the shown item, or unpins it. */
class MarkAsPinnedCoroutine(
    private val newsDetails: NewsDetails,
    private val viewModel: NewsDetailsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = markAsPinned(viewModel, newsDetails)
}
