/*
 * Builds preview navigation arguments for picker images with the recent-photos label, the send
 * flag off, no title or timestamp, and position 0.
 */
package app.imagepicker;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

public final class ImagePreviewArgsFactory {
    public static StartImagePreviewArgs create(Attachment[] images, String userId, String chatId) {
        return new StartImagePreviewArgs(images, R.string.photo_picker_recent, userId, chatId, false, null, null, 0);
    }
}
