/*
 * Downloads a noticeboard item's PDF and publishes where it was saved. The body from
 * fetchUserGroups(item.id) is written under the sanitized title plus ".pdf", and fileInfo then
 * gets the path and the title. A null response returns before hideLoading.
 */
package app.navargs

import com.evrono.infoapps.models.ModelHelpers
import com.evrono.infoapps.models.NoticeboardItem
import logging.Logger2
import app.util.DateFormatter

// Coroutine body launched by NoticeboardViewModel.downloadNoticeboardPdf.
suspend fun DownloadNoticeboardPdfContinuation(viewModel: NoticeboardViewModel, item: NoticeboardItem) {
    val response = viewModel.apiService.fetchUserGroups(item.id)

    val pendingPath = ModelHelpers.concatStrings(item.title?.let { Logger2.sanitizeFileName(it) }, ".pdf")
    val path = DateFormatter.saveResponseBody(response ?: return, viewModel.context, pendingPath)
    viewModel.hideLoading()

    viewModel.fileInfo.value = Pair(path, item.title)
}
