/*
 * Navigation action that opens the image picker. It packs its arguments into a Bundle under
 * "label", "userId", "chatId", "images" and "isMultipleSelect". Every instance uses the same
 * action id, R.id.startImagePicker, so equality, hash code and toString cover only the five
 * arguments.
 */
package app.messenger.chatinfo;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import strings.ArgsStringBuilder;

public final class StartImagePickerAction implements NavDirections {
    public final String chatId;
    public final Attachment[] images;
    public final boolean isMultipleSelect;
    public final int label;
    public final String userId;
    public final int actionId;

    public StartImagePickerAction(Attachment[] images, int label, String userId, String chatId, boolean isMultipleSelect) {
        this.images = images;
        this.label = label;
        this.userId = userId;
        this.chatId = chatId;
        this.isMultipleSelect = isMultipleSelect;
        // Fixed for every instance, which is why actionId is left out of equals and hashCode.
        this.actionId = R.id.startImagePicker;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("userId", this.userId);
        bundle.putString("chatId", this.chatId);
        bundle.putParcelableArray("images", this.images);
        bundle.putBoolean("isMultipleSelect", this.isMultipleSelect);
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartImagePickerAction)) {
            return false;
        }
        StartImagePickerAction other = (StartImagePickerAction) obj;
        // Intrinsics.areEqual on the arrays falls back to Object.equals, which compares arrays by
        // reference. Two actions holding different arrays with the same attachments are therefore
        // not equal.
        return Intrinsics.areEqual(this.images, other.images)
                && this.label == other.label
                && Intrinsics.areEqual(this.userId, other.userId)
                && Intrinsics.areEqual(this.chatId, other.chatId)
                && this.isMultipleSelect == other.isMultipleSelect;
    }

    public int hashCode() {
        // Each field is folded in with a multiplier of 31, and a null userId or chatId adds 0. For
        // example, with images null (Arrays.hashCode gives 0), label 5 and both ids null:
        // 5*31=155, plus 0, times 31 gives 4805.
        int result = ((((Arrays.hashCode(this.images) * 31) + this.label) * 31) + (this.userId == null ? 0 : this.userId.hashCode())) * 31;
        int i = 0;
        if (this.chatId != null) {
            i = this.chatId.hashCode();
        }
        // Continuing the example, (4805+0)*31 gives 148955 before the flag is added.
        result = (result + i) * 31;
        int i2 = this.isMultipleSelect ? 1 : 0;
        // Both returns add the flag as 1 or 0, so the example ends at 148955 for false and 148956
        // for true.
        if (i2 != 0) {
            return result + 1;
        }
        return result + i2;
    }

    public String toString() {
        return ArgsStringBuilder.finish(new StringBuilder("StartImagePicker(images=").append(Arrays.toString(this.images)).append(", label=")
                .append(this.label)
                .append(", userId=")
                .append(this.userId)
                .append(", chatId=")
                .append(this.chatId)
                .append(", isMultipleSelect="), this.isMultipleSelect, ")");
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }
}
