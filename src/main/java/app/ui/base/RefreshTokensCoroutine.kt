package app.ui.base

/**
 *
 * Coroutine to refresh tokens; on failure the message and [onSuccess] are posted to refreshFailure.
 */
suspend fun BaseViewModel.refreshTokensCoroutine(onSuccess: () -> Unit) {
    val refreshRes = apiService().serverLogin()
    // Only the exact string "1" counts as success.
    val ok = refreshRes.success == "1"
    if (ok) onSuccess() else refreshFailure.value = Pair(refreshRes.message, onSuccess)
    // Loading is hidden in both outcomes, after onSuccess returns.
    hideLoadingState()
}
