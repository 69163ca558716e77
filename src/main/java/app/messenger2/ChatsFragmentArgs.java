/*
 * Holds the two navigation arguments of the chats screen, a string-resource label and a chat id,
 * and rebuilds them from a Bundle. fromBundle falls back to the messenger title and an empty id
 * when a key is absent, and the constructor rejects a null id. equals and hashCode compare both
 * fields, so two instances with the same values are interchangeable.
 */
package app.messenger2;

import android.os.Bundle;

import app.ui2.BundleUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import com.evrono.ka802800048782.R;

public final class ChatsFragmentArgs implements NavArgs {
    public final int label;

    public final String chatId;

    public ChatsFragmentArgs() {
        this(R.string.messenger_title, "");
    }

    /**
     * A "chat_id" key that is present but holds null throws rather than defaulting, while an
     * absent key gives "". Whether the label is present is decided through
     * BundleUtils.hasBundleKey, not containsKey.
     */
    public static final ChatsFragmentArgs fromBundle(final Bundle bundle) {
        final int label;
        if (BundleUtils.hasBundleKey(bundle, "bundle", ChatsFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        } else {
            label = R.string.messenger_title;
        }

        final String chatId;
        if (bundle.containsKey("chat_id")) {
            chatId = bundle.getString("chat_id");
            if (chatId == null) {
                throw new IllegalArgumentException("Argument \"chat_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            chatId = "";
        }

        return new ChatsFragmentArgs(label, chatId);
    }

    public ChatsFragmentArgs(final int label, final String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.label = label;
        this.chatId = chatId;
    }

    public final boolean equals(final Object n) {
        if (this == n) {
            return true;
        }

        if (!(n instanceof ChatsFragmentArgs)) {
            return false;
        }

        final ChatsFragmentArgs chatsFragmentArgs = (ChatsFragmentArgs)n;

        if (this.label != chatsFragmentArgs.label) {
            return false;
        }

        if (!Intrinsics.areEqual(
                this.chatId,
                chatsFragmentArgs.chatId
        )) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // Example: label 5 with chatId "" gives 5 * 31 + 0 = 155, since the empty string hashes to
        // 0.
        return this.label * 31 + this.chatId.hashCode();
    }

    public final String toString() {
        return "ChatsFragmentArgs(label=" + this.label + ", chatId=" + this.chatId + ")";
    }
}
