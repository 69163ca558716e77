package app.ui2

suspend fun InfoViewModel.getPdfFile(url: String, fileName: String) {
    val pdfFile = repository.getPdfFile(url, fileName)
    // The file is published before loading is hidden.
    pdfFileLiveData.value = pdfFile
    hideLoading()
}
