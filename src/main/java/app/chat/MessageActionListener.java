/*
 * Receives list changes (insertions, updates with a payload, removals by position and count), item
 * long clicks with their container, and copied text.
 */
package app.chat;

import android.view.ViewGroup;

public interface MessageActionListener {
    void onItemInserted(int fromPosition, int count);

    void onItemUpdated(int position, int count, String payload);

    void onItemLongClick(int position, ViewGroup container);

    void onTextCopied(int position, String label, String text);

    void onItemRemoved(int position, int count);
}
