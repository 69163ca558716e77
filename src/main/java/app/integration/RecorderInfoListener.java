/*
 * Logs each MediaRecorder info event with the recorder and its what and extra codes; the info is
 * not acted on otherwise.
 */
package app.integration;

import android.media.MediaRecorder;

import logging.Logger2;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        Logger2.log(null, " info mr = " + mediaRecorder + ", what = " + what + ", extra = " + extra, null, 5);
    }
}
