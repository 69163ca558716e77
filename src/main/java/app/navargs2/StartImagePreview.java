/*
 * Navigation action to the image preview. It carries the images, label, ids, the after-send flag,
 * title, send time and selected position. getArguments writes every field to a Bundle under its
 * own name. equals checks the fields in declaration order and compares the array by identity.
 * hashCode folds the same fields in the same order, using Arrays.hashCode for the array contents.
 * AttachmentPickerHelper.createImagePreview builds instances, substituting defaults for masked
 * arguments.
 */
package app.navargs2;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;
import androidx.navigation.NavDirections;

import java.util.Arrays;

public final class StartImagePreview implements NavDirections {
    public final Attachment[] images;

    public final int label;

    public final String userId;

    public final String chatId;

    public final boolean showAfterSend;

    public final String title;

    public final String sentAt;

    public final int selectedPosition;

    public final int actionId;

    /**
     * The images array is stored by reference, so later changes to it show up in hashCode,
     * toString and getArguments.
     */
    public StartImagePreview(Attachment[] images, int label, String userId, String chatId, boolean showAfterSend, String title, String sentAt, int selectedPosition) {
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
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("label", label);
        result.putString("userId", userId);
        result.putString("chatId", chatId);
        // A null array is stored as null under "images". A null title or sentAt is likewise stored
        // as a null string, so the keys are always present.
        result.putParcelableArray("images", (Parcelable[]) images);
        result.putBoolean("showAfterSend", showAfterSend);
        result.putString("title", title);
        result.putString("sentAt", sentAt);
        result.putInt("selectedPosition", selectedPosition);
        return result;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final String toString() {
        return "StartImagePreview(images=" + Arrays.toString(images) + ", label=" + label + ", userId=" + userId + ", chatId=" + chatId + ", showAfterSend=" + showAfterSend + ", title=" + title + ", sentAt=" + sentAt + ", selectedPosition=" + selectedPosition + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StartImagePreview)) {
            return false;
        } else {
            StartImagePreview preview = (StartImagePreview) other;
            // Array identity decides this step: a copy of the same images makes the previews
            // unequal.
            if (!Intrinsics.areEqual(images, preview.images)) {
                return false;
            } else if (label != preview.label) {
                return false;
            } else if (!Intrinsics.areEqual(userId, preview.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(chatId, preview.chatId)) {
                return false;
            } else if (showAfterSend != preview.showAfterSend) {
                return false;
            } else if (!Intrinsics.areEqual(title, preview.title)) {
                return false;
            } else if (!Intrinsics.areEqual(sentAt, preview.sentAt)) {
                return false;
            } else {
                return selectedPosition == preview.selectedPosition;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each field adds its hash and the running total is multiplied by 31. A null string adds
        // 0, and showAfterSend adds 1 or 0. The total can overflow int and wrap, which only
        // changes the hash value.
        int result = (Arrays.hashCode(images) * 31 + label) * 31;
        String text = userId;
        int textHash;
        if (text == null) {
            textHash = 0;
        } else {
            textHash = text.hashCode();
        }

        result = (result + textHash) * 31;
        text = chatId;
        if (text == null) {
            textHash = 0;
        } else {
            textHash = text.hashCode();
        }

        result = (result + textHash) * 31;
        int afterSend = showAfterSend ? 1 : 0;
        result = (result + (afterSend != 0 ? 1 : afterSend)) * 31;
        text = title;
        if (text == null) {
            textHash = 0;
        } else {
            textHash = text.hashCode();
        }

        result = (result + textHash) * 31;
        text = sentAt;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        // selectedPosition is added last without a further multiply, so two previews that differ
        // only by position have hashes that differ by exactly that difference.
        return (result + textHash) * 31 + selectedPosition;
    }
}
