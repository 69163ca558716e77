package app.news.details

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.evrono.infoapps.models.FeedbackOption
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Coroutine-based implementation of sendNewsResponse.
 */
suspend fun sendNewsResponse(viewModel: NewsDetailsViewModel) {
    val news = viewModel.newsDetails.value
    // Missing news, fields or text fall back to empty strings, so the message is still sent.
    val newsId = news?.id ?: ""
    val responseType = news?.responseType ?: ""
    val text = viewModel.signature ?: ""
    val optionIds = viewModel.selectedOptions.map { it.id }
    val feedbackOptions = viewModel.optionFeedbacks.map { entry ->
        FeedbackOption(optionId = entry.key.id, text = entry.value)
    }
    // A new Moshi instance with KotlinJsonAdapterFactory added serializes the feedback list.
    val feedbackAnswersJson = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter<Any>(Any::class.java)
        .toJson(feedbackOptions)
    val filters = viewModel.selectedMemberIds
    viewModel.api.createMessage(newsId, responseType, feedbackAnswersJson, ArrayList(optionIds), viewModel.comment ?: "", filters, text)
    viewModel.hideLoading()

                // Clear the shown details, then report the id of the answered news item
                val successId = viewModel.newsDetails.value?.id
                // successId must be read before this line, because newsDetails is null afterwards.
                viewModel.newsDetails.value = null
                // No event fires when no details were shown.
                if (successId != null) {
                    viewModel.newsIdEvent.value = successId
                }
}

/** Sends the response put together in [viewModel]. */
class SendNewsResponseCoroutine(
    private val viewModel: NewsDetailsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendNewsResponse(viewModel)
}
