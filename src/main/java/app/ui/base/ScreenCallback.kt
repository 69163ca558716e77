package app.ui.base

/** A host (activity or fragment) that shows and hides the loading overlay. */
interface ScreenCallback {
    fun showLoading()
    fun hideLoading()
}
