package common

/** How long, in minutes, the app may stay in the background before MainActivity.onStart locks the screen or logs out. */
object Timeouts {
    const val LOCK_TIMEOUT_MINUTES = 5L
    const val LOGIN_TIMEOUT_MINUTES = 5L
}
