package app.news.details

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.util.DateFormatter

/**
 * Coroutine-based implementation of downloadPdf.
 */
suspend fun downloadPdf(viewModel: NewsDetailsViewModel, url: String, fileName: String) {

    // Trigger file download
        val body = viewModel.api.fetchMemberInfo(url)
        // The file name is built before loading is hidden and the path is published.
        val path = DateFormatter.buildFileName(body, viewModel.context, fileName)

        viewModel.hideLoading()

            viewModel.pdfUrl.value = path
}

/** Downloads the PDF [url] of the shown item as [fileName]. */
class DownloadPdfCoroutine(
    private val viewModel: NewsDetailsViewModel,
    private val url: String,
    private val fileName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadPdf(viewModel, url, fileName)
}
