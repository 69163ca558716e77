package state

/** The chat the messages screen shows right now (null when none): its pushes raise no notification. */
object ChatState {
    @JvmField
    var currentChatId: String? = null
}
