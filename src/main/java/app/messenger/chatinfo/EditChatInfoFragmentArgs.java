/*
 * Holds the edit-chat screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads "label" when present and otherwise falls back to the edit-chat title string. It requires a
 * non-null "chatId" and throws IllegalArgumentException with a distinct message when the key is
 * missing or its value is null. Equality and hash code both use the two fields.
 */
package app.messenger.chatinfo;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;

import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditChatInfoFragmentArgs implements NavArgs {
    public final String chatId;
    public final int label;

    public EditChatInfoFragmentArgs(String chatId, int label) {
        this.chatId = chatId;
        this.label = label;
    }

    public static final EditChatInfoFragmentArgs fromBundle(Bundle bundle) {
        int label;
        if (BundleUtils.hasBundleKey(bundle, "bundle", EditChatInfoFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        } else {
            label = R.string.messenger_edit_chat;
        }
        // Missing and null are checked separately because containsKey is true for a key stored
        // with a null value, so getString can still return null below.
        if (!bundle.containsKey("chatId")) {
            throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
        }
        String chatId = bundle.getString("chatId");
        if (chatId != null) {
            return new EditChatInfoFragmentArgs(chatId, label);
        }
        throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditChatInfoFragmentArgs)) {
            return false;
        }
        EditChatInfoFragmentArgs other = (EditChatInfoFragmentArgs) obj;
        return Intrinsics.areEqual(this.chatId, other.chatId) && this.label == other.label;
    }

    public int hashCode() {
        // For a chatId hash h and a label L the result is h*31+L. For example, h=2 and L=7 give
        // 69, so args that are equal by both fields hash equally.
        return (this.chatId.hashCode() * 31) + this.label;
    }

    public String toString() {
        return "EditChatInfoFragmentArgs(chatId=" + this.chatId + ", label=" + this.label + ")";
    }
}
