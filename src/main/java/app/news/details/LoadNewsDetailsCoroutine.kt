/*
 * Fetches one news item, stores its translation flag in the session prefs, refreshes the session,
 * then publishes the item and whether a language was requested.
 */
package app.news.details

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.evrono.infoapps.models.NewsDetails

/**
 * Coroutine-based implementation of loadNewsDetails.
 */
suspend fun loadNewsDetails(viewModel: NewsDetailsViewModel, newsId: String, language: String) {

    // A null result returns here, so loading is not hidden and no state changes.
    val details: NewsDetails = viewModel.api.fetchNewsDetails(newsId, language) ?: return
    viewModel.hideLoading()
                // A null flag is stored as false.
                viewModel.session.prefs.edit().putBoolean(
                    "in_app_translation_is_active",
                    details.inAppTranslationIsActive ?: false
                ).apply()
                viewModel.session.refresh()
                viewModel.newsDetails.value = details
                // An empty language gives false; any other, such as "de", gives true.
                viewModel.isTranslated.value = language.isNotEmpty()
}

/** Loads one news item, translated into [language] unless it is empty. */
class LoadNewsDetailsCoroutine(
    private val viewModel: NewsDetailsViewModel,
    private val newsId: String,
    private val language: String,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadNewsDetails(viewModel, newsId, language)
}
