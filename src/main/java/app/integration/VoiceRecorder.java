/*
 * Starts and stops voice recording into a new .m4a file, named by timestamp, under a voice folder.
 * setRecording(true) builds and starts a MediaRecorder kept in the recorder field, and
 * setRecording(false) stops and releases it, so calls are expected to alternate.
 */
package app.integration;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import app.extensions.CommonExtensionsKt;

import com.evrono.infoapps.models.ModelHelpers;

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VoiceRecorder {
    public final Context context;
    public MediaRecorder recorder;
    public File outputFile;

    public VoiceRecorder(Context context) {
        this.context = context;
    }

    public final void setRecording(boolean isPlaying) {
        if (isPlaying) {
            // Names the file after the current time to the second, so two recordings started
            // within the same second get the same name.
            String mFileName = ModelHelpers.concatStrings(
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()), ".m4a");
            Context context = this.context;
            this.outputFile = CommonExtensionsKt.getOrCreateFile(context, "/voice", mFileName);
            MediaRecorder mediaRecorder;
            // API 31 and later use the constructor that takes a Context.
            if (Build.VERSION.SDK_INT >= 31) {
                mediaRecorder = new MediaRecorder(context);
            } else {
                mediaRecorder = new MediaRecorder();
            }
            this.recorder = mediaRecorder;
            // The calls go source, then format, then output file and encoder, the order
            // MediaRecorder requires. Here 1 is the microphone, 2 is MPEG-4 and 3 is AAC, recorded
            // mono at 22050 Hz and 24000 bits per second.
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setOutputFormat(2);
            File file = this.outputFile;
            mediaRecorder.setOutputFile(file != null ? file.getAbsolutePath() : null);
            mediaRecorder.setAudioEncoder(3);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(22050);
            mediaRecorder.setAudioEncodingBitRate(24000);
            mediaRecorder.setOnErrorListener(new RecorderErrorListener());
            mediaRecorder.setOnInfoListener(new RecorderInfoListener());

            try {
                MediaRecorder mediaRecorder2 = this.recorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.prepare();
                }
                MediaRecorder mediaRecorder3 = this.recorder;
                if (mediaRecorder3 != null) {
                    mediaRecorder3.start();
                }
            } catch (IOException e) {
                // A prepare failure is only logged; the recorder stays assigned and is never
                // started.
                Logger2.log(null, "prepare() failed", e, 1);
            }
        } else {
            MediaRecorder mediaRecorder4 = this.recorder;
            if (mediaRecorder4 != null) {
                try {
                    // stop() can throw, for example when no data has been recorded. release runs
                    // either way, and the field is cleared afterwards.
                    mediaRecorder4.stop();
                } catch (Exception e) {
                    Logger2.log(null, e.getLocalizedMessage(), e, 1);
                } finally {
                    mediaRecorder4.release();
                }
            }
            this.recorder = null;
        }
    }
}
