/*
 * Callbacks for chat interactions: seeking or starting playback at a position and progress,
 * picking a file, tapping an attachment and long-pressing a message.
 */
package app.chat;

import android.view.ViewGroup;

import com.evrono.infoapps.models.Message;

public interface ChatListener {
    void onSeek(int position, int progress);

    void onPlayClicked(int position, int progress, String fileUri);

    void onFileSelected(String fileUri, String fileName);

    void onAttachmentClicked(Message message, int position);

    void onMessageLongClicked(Message message, ViewGroup view);
}
