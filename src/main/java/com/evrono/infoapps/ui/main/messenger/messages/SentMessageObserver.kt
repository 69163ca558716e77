package com.evrono.infoapps.ui.main.messenger.messages

import com.evrono.infoapps.models.Message

/**
 * Follows the stored copy of a message just sent: once it is in the list, the list scrolls to it.
 */
class SentMessageObserver(val fragment: MessagesFragment) : (Message?) -> Unit {
    override fun invoke(message: Message?) {
        if (message != null && fragment.view != null) fragment.scrollToBottom()
    }
}
