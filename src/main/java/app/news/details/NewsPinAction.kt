package app.news.details

import com.evrono.infoapps.models.NewsDetails

/** A failed pin request: the item keeps its former pin state and the error is shown. */
class NewsPinAction(
    private val viewModel: NewsDetailsViewModel,
    private val details: NewsDetails,
) : (Throwable, Any?) -> Unit {
    override fun invoke(throwable: Throwable, block: Any?) {
        viewModel.hideLoading()
        details.isPinned = details.isPinned != true
        viewModel.error.value = throwable.message.orEmpty()
    }
}
