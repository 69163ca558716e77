/*
 * Navigation action to the image picker. It packs the images, the label resource, the user and
 * chat ids and the multiple-select flag into a Bundle. The images array is held by reference.
 * equals compares the array by identity, and hashCode folds in its contents with Arrays.hashCode.
 * So two pickers built from equal but separate arrays are unequal yet get the same hash.
 */
package app.navargs2;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;
import androidx.navigation.NavDirections;

import java.util.Arrays;

public final class StartImagePicker implements NavDirections {
    public final Attachment images[];
    public final int label;
    public final String userId;
    public final String chatId;
    public final boolean isMultipleSelect;
    public final int actionId;
    public StartImagePicker(Attachment images[], int label, String userId, String chatId, boolean isMultipleSelect) {
        this.images = images;
        this.label = label;
        this.userId = userId;
        this.chatId = chatId;
        this.isMultipleSelect = isMultipleSelect;
        this.actionId = R.id.startImagePicker;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("label", label);
        result.putString("userId", userId);
        result.putString("chatId", chatId);
        // The array goes in as a Parcelable array under "images". A null array is stored as null.
        result.putParcelableArray("images", (Parcelable[]) images);
        result.putBoolean("isMultipleSelect", isMultipleSelect);
        return result;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final String toString() {
        return "StartImagePicker(images=" + Arrays.toString(images) + ", label=" + label + ", userId=" + userId + ", chatId=" + chatId + ", isMultipleSelect=" + isMultipleSelect + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StartImagePicker)) {
            return false;
        } else {
            StartImagePicker picker = (StartImagePicker) other;
            // areEqual calls equals on the arrays, which for arrays is reference identity, so only
            // the same array instance matches.
            if (!Intrinsics.areEqual(images, picker.images)) {
                return false;
            } else if (label != picker.label) {
                return false;
            } else if (!Intrinsics.areEqual(userId, picker.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(chatId, picker.chatId)) {
                return false;
            } else {
                return isMultipleSelect == picker.isMultipleSelect;
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null images array hashes to 0. For example, null images with label 5 start the result
        // at (0*31+5)*31 = 155 before the ids are added.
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
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        int multiple = isMultipleSelect ? 1 : 0;
        // The flag adds 1 when set and 0 when not.
        return result + (multiple != 0 ? 1 : multiple);
    }
}
