package app.news

import app.session.ApiService
import com.evrono.infoapps.models.NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The requests the news lists start on a NewsViewModel. Each is a suspend block the view model
 * launches (BaseViewModel.launch / launchWithErrorHandler); the list observes the LiveData it writes.
 */

/** The API of the news screens. */
fun NewsViewModel.service(): ApiService = apiService()

/** Shows the loading state before a request. */
fun NewsViewModel.launch() = showLoading()

/** Runs a request in the view model's scope. */
fun NewsViewModel.request(block: suspend CoroutineScope.() -> Unit) = launch(block)

/** Stars or unstars an item at once; the request confirms it or the error handler turns it back. */
fun NewsViewModel.toggleFavouriteNews(item: NewsItem) {
    FavouriteToggleAction(this, item).invoke()
}

/** Pins an unpinned item or unpins a pinned one; removedItem reports the new state. */
fun NewsViewModel.markNewsAsPinned(item: NewsItem) {
    request {
        val response = service().setNotifications(item.id, !item.isPinned)
        hideLoading()
        if (response?.isSuccessful == true) {
            item.isPinned = !item.isPinned
            removedItem.value = item
        }
    }
}

/** Stars or unstars [item] on the server; the star was turned already (see FavouriteToggleErrorHandler). */
class ToggleFavGeneralAction(
    private val viewModel: NewsViewModel,
    private val item: NewsItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.service().resendCode(item.id)
        viewModel.hideLoading()
        if (response?.isSuccessful != true) error(response?.message ?: "favourite")
        viewModel.selectedItem.value = item
    }
}

/** Sends the item's current star state again after a failed rollback. */
class FavouriteRollbackRequest(
    private val viewModel: NewsViewModel,
    private val item: NewsItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.service().resendCode(item.id)
        viewModel.hideLoading()
        if (response?.isSuccessful != true) error(response?.message ?: "favourite")
        viewModel.selectedItem.value = item
    }
}

/** Marks a read item unread. */
class MarkAsUnreadGeneralAction(
    private val viewModel: NewsViewModel,
    private val item: NewsItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.service().deleteMessage(item.id)
        viewModel.hideLoading()
        if (response?.isSuccessful == true) {
            item.read = "0"
            viewModel.readItem.value = item
        }
    }
}

/** Shows a hidden item again. */
class UnhideNewsItemAction(
    private val viewModel: NewsViewModel,
    private val item: NewsItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.service().removeMember(item.id)
        viewModel.hideLoading()
        if (response?.isSuccessful == true) {
            item.isHidden = false
            viewModel.shareItem.value = item
        }
    }
}
