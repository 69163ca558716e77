package app.lunchmenu

import app.session.ApiService

/** The API the food plan calls go through. */
fun LorvaTraViewModel.lorvaTraProvider(): ApiService = apiService

/** Loads the first page of food plans into planItemsData. */
fun LorvaTraViewModel.loadInitial() {
    showLoading()
    launch { loadInitialCoroutine(this@loadInitial) }
}

/** Loads the next page into otherPlanItemsData. */
fun LorvaTraViewModel.loadMore() {
    showLoading()
    launch { loadMoreCoroutine(this@loadMore) }
}

/** Downloads the plan's PDF as fileName; its local path arrives in messageData. */
fun LorvaTraViewModel.downloadPdf(id: String, fileName: String) {
    showLoading()
    launch { downloadLorvaTraPdfCoroutine(this@downloadPdf, id, fileName) }
}
