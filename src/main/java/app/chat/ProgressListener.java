/*
 * Callback that is handed a PlaybackProgress snapshot for each reported change.
 */
package app.chat;

public interface ProgressListener {
    void onProgressChanged(PlaybackProgress progress);
}
