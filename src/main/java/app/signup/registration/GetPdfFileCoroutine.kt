/*
 * Fetches a PDF by id and name, posts the repository's result as a message, then hides loading.
 */
package app.signup.registration

suspend fun RegistrationViewModel.getPdfFile(pdfId: String, pdfName: String) {
    messageLiveData.value = repository.fetchPdf(pdfId, pdfName)
    hideLoading()
}
