package events

/**
 * Host of the account screens: logout was confirmed, or the server answered an account deletion
 * request with a message.
 */
interface DeletionListener {
    fun onDeletionConfirmed()
    fun onMessage(message: String)
}
