/*
 * Logs each MediaRecorder error with the recorder and its what and extra codes, and takes no other
 * action, such as stopping the recorder.
 */
package app.integration;

import android.media.MediaRecorder;

import logging.Logger2;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        Logger2.log(null, "mr = " + mediaRecorder + ", what = " + what + ", extra = " + extra, null, 5);
    }
}
