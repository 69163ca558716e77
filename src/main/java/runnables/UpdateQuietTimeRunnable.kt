package runnables

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment

/**
 * Posted after the quiet-time banner changed visibility: the message list keeps its last rows in
 * view by scrolling to the bottom when the banner appeared. kind is the index of the merged
 * lambda class; only the conversation's (2) exists.
 */
class UpdateQuietTimeRunnable(val kind: Int, val fragment: MessagesFragment, val visible: Boolean) : Runnable {
    override fun run() {
        if (visible && fragment.view != null) fragment.scrollToBottom()
    }
}
