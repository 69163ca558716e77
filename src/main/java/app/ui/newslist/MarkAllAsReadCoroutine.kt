/*
 * Clears notifications remotely and reports the call's success through isLoading.
 */
package app.ui.newslist

suspend fun NewsListViewModel.markAllAsReadGeneral() {
    val result = apiService().clearNotifications()
    hideLoading()
    isLoading.value = result.isSuccessful
}
