/*
 * Fetches a PDF through the legal repository, publishes it, then hides loading.
 */
package app.ui2

suspend fun InfoViewModel.getPdfFile(url: String, fileName: String) {
    val pdfFile = legalRepository.fetchPdf(url, fileName)
    pdfFileLiveData.value = pdfFile
    hideLoading()
}
