/*
 * Marks messages as read while the user scrolls the chat list. Each scroll event collects unread
 * messages from others in the visible range and flags them as read. Each one is then persisted
 * through the view model. When the socket is connected, the newest one's send time is reported as
 * last_read_time.
 */
package com.evrono.infoapps.ui.main.messenger.messages

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.network.api.requests.chat_requests.LastReadTime
import app.util.DateFormatter
import app.navargs2.readMessage
import app.chat.handlers.GenericAckLogger
import logging.Logger2
import app.network.NetworkModule
import org.json.JSONObject

class MessagesScrollListener(
    val manager: LinearLayoutManager,
    val fragment: MessagesFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleIndex = manager.findLastCompletelyVisibleItemPosition()
        // -1 means no item is fully visible, for example on an empty list, so nothing is marked.
        if (lastVisibleIndex == -1) return

        // The range runs from the first visible position to the last fully visible position,
        // inclusive.
        val visibleMessages = fragment.adapter.items.subList(
            manager.findFirstVisibleItemPosition(),
            lastVisibleIndex + 1
        ).fold(mutableListOf<Message>()) { acc, msg ->
            val unread = msg.isRead != true
            // The user's own messages are skipped. With no session user id, messages that lack a
            // sender id are skipped instead.
            if (unread && msg.sender?.id != fragment.preferences?.getUserId()) acc.add(msg)
            acc
        }
        visibleMessages.forEach {
            // Setting isRead locally first keeps later scroll events over the same rows from
            // marking them again.
            it.isRead = true
            fragment.viewModel.launch { fragment.viewModel.readMessage(it) }
        }

        // Only the newest read message is reported to the socket
        visibleMessages.lastOrNull()?.let { last ->
            if (fragment.service.isConnected()) {
                val socketService = fragment.service
                val lastReadTime = last.sentAt?.let { DateFormatter.format(it) }
                val payload = LastReadTime(last.chatId, lastReadTime)
                val json = NetworkModule.mapper.adapter(LastReadTime::class.java).toJson(payload)
                val messageWasRead = JSONObject(json)
                Logger2.log(message = "messageWasRead = $lastReadTime, json = $messageWasRead")

                socketService.socket?.emit("last_read_time", arrayOf(messageWasRead), GenericAckLogger())
            }
        }
    }
}
