/*
 * Fetches a PDF by id and name, then puts the result into chatName.
 */
package app.navargs2

suspend fun MessagesViewModel.loadPdfFile(pdfId: String, pdfName: String) {
    val pdfFile = chatStore.fetchPdfFile(pdfId, pdfName)
    hideLoading()
    chatName.value = pdfFile
}
