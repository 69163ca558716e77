/*
 * Navigation directions to the image preview screen, shaped like the image picker's
 * StartImagePreviewArgs: it targets the startImagePreview action, writes the eight arguments into
 * a Bundle under fixed keys in getArguments, and gives value semantics through equals, hashCode
 * and toString. Whatever reads the Bundle depends on these key strings and value types.
 */
package app.navargs;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

import java.util.Arrays;

public final class StartImagePreviewArgs implements NavDirections {
    /**
     * Kept by reference, not copied, and written with putParcelableArray, so later changes to the
     * array's elements show up in any Bundle built afterwards.
     */
    public final Attachment[] images;
    /**
     * Resource id of the screen label, passed on as an int.
     */
    public final int label;
    public final String userId;
    public final String chatId;
    public final boolean showAfterSend;
    public final String title;
    public final String sentAt;
    /**
     * Passed through unchecked; nothing here compares it with the array length.
     */
    public final int selectedPosition;
    /**
     * Set to R.id.startImagePreview for every instance and left out of equals and hashCode.
     */
    public final int actionId;


    public StartImagePreviewArgs(Attachment[] images, int label, String userId, String chatId, boolean showAfterSend, String title, String sentAt, int selectedPosition) {
        this.images = images;
        this.label = label;
        this.userId = userId;
        this.chatId = chatId;
        this.showAfterSend = showAfterSend;
        this.title = title;
        this.sentAt = sentAt;
        this.selectedPosition = selectedPosition;
        this.actionId = R.id.startImagePreview;
    }

    @Override
    public Bundle getArguments() {
        // Every field except actionId is written, null strings included as null entries, so all
        // eight keys exist in the result.
        final Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("userId", this.userId);
        bundle.putString("chatId", this.chatId);
        bundle.putParcelableArray("images", this.images);
        bundle.putBoolean("showAfterSend", this.showAfterSend);
        bundle.putString("title", this.title);
        bundle.putString("sentAt", this.sentAt);
        bundle.putInt("selectedPosition", this.selectedPosition);
        return bundle;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // The text starts with StartImagePreview, the action name, not the class name, and lists
        // the attachments through Arrays.toString.
        sb.append("StartImagePreview(")
                .append("images=")
                .append(Arrays.toString(this.images))
                .append(", label=")
                .append(this.label)
                .append(", userId=")
                .append(this.userId)
                .append(", chatId=")
                .append(this.chatId)
                .append(", showAfterSend=")
                .append(this.showAfterSend)
                .append(", title=")
                .append(this.title)
                .append(", sentAt=")
                .append(this.sentAt)
                .append(", selectedPosition=")
                .append(this.selectedPosition)
                .append(')');
        return sb.toString();
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Only same-class instances can be equal; the images check uses equals on arrays, which is
        // identity, so equal content held in two different arrays still fails.
        if (obj instanceof StartImagePreviewArgs) {
            final Attachment[] images = ((StartImagePreviewArgs)obj).images;
            if (!Intrinsics.areEqual(this.images,images)) {
                return false;
            } else if (this.label != ((StartImagePreviewArgs)obj).label) {
                return false;
            } else if (!Intrinsics.areEqual(this.userId, ((StartImagePreviewArgs)obj).userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chatId, ((StartImagePreviewArgs)obj).chatId)) {
                return false;
            } else if (this.showAfterSend != ((StartImagePreviewArgs)obj).showAfterSend) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, ((StartImagePreviewArgs)obj).title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentAt, ((StartImagePreviewArgs)obj).sentAt)) {
                return false;
            } else
                return this.selectedPosition == ((StartImagePreviewArgs) obj).selectedPosition;
        }
        return false;
    }

    public int hashCode() {
        // Starts from the content hash of the array (0 when null), then for each further field
        // multiplies by 31 and adds its hash, with int overflow wrapping.
        int result = Arrays.hashCode(this.images);
        result = result * 31 + this.label;
        int shifted = result * 31;
        String text = this.userId;
        int sentAtHash = 0;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = shifted + textHash;
        shifted = result * 31;
        text = this.chatId;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = shifted + textHash;
        shifted = result * 31;
        boolean showAfterSend = this.showAfterSend;
        boolean flag;
        // Either branch sets flag to showAfterSend, giving 1 for true and 0 for false.
        if (showAfterSend) {
            flag = true;
        } else {
            flag = showAfterSend;
        }

        result = shifted + (flag ? 1 : 0);
        shifted = result * 31;
        text = this.title;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = shifted + textHash;
        shifted = result * 31;
        text = this.sentAt;
        if (text != null) {
            sentAtHash = text.hashCode();
        }

        // The final step is (result + sentAtHash) * 31 + selectedPosition; e.g. a null array,
        // label 3, null strings, a false flag and position 2 give 3, 93, 2883, 89373, 2770563 and
        // then 85887453 + 2 = 85887455.
        return (result + sentAtHash) * 31 + this.selectedPosition;
    }

}
