package app.news.details

import util.DateFormatter

/**
 * Coroutine-based implementation of downloadPdf.
 */
suspend fun downloadPdf(viewModel: NewsDetailsViewModel, url: String, fileName: String) {

    // Trigger file download
        val body = viewModel.api.fetchMemberInfo(url)
        // The file name is built before loading is hidden and the path is published.
        val path = DateFormatter.buildFileName(body, viewModel.language, fileName)

        viewModel.hideLoading()

            viewModel.pdfPath.value = path
}
