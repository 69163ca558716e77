/*
 * Fetches the body for planDate, saves it as fileName, then hides loading and posts the saved
 * result to messageData.
 */
package app.lunchmenu

import app.util.DateFormatter

suspend fun downloadLorvaTraPdfCoroutine(viewModel: LorvaTraViewModel, planDate: String, fileName: String) {
    val body = viewModel.lorvaTraProvider().fetchGroup(planDate)
    val savedFile = DateFormatter.saveResponseBody(body, viewModel.context(), fileName)
    viewModel.hideLoading()
    viewModel.messageData.value = savedFile
}
