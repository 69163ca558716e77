package app.ui.base

/** A screen that may handle the back press itself (true: handled, the host does not go back). */
interface BackHandler {
    fun allowsBack(): Boolean

    /** The same question under the name MainActivity asks it. */
    fun handleBackPressed(): Boolean = allowsBack()
}
