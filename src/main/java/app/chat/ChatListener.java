package app.chat;

import android.view.ViewGroup;

import com.evrono.infoapps.models.Message;

/**
 * Chat-level callbacks. Long clicks here pass the Message itself rather than a position.
 */
public interface ChatListener {
    void onItemChanged(int position, int count);

    void onItemMoved(int fromPosition, int position, String payload);

    void onLinkClicked(String url, String text);

    void onMessageAction(Message message, int actionId);

    void onMessageLongClick(Message message, ViewGroup container);
}
