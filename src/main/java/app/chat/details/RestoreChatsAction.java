/*
 * Navigation directions to the restoreChats destination, carrying a title string resource and a
 * chat id. The default constructor uses the messenger title and an empty chat id. equals and
 * hashCode cover both values, while the action id is fixed in the constructor.
 */
package app.chat.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreChatsAction implements NavDirections {
    public final int actionId;
    public final String chatId;
    public final int label;

    public RestoreChatsAction() {
        this(R.string.messenger_title, "");
    }

    /**
     * The chat id must be non-null; the label is a string resource id, not text.
     */
    public RestoreChatsAction(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "chatId");
        this.label = i;
        this.chatId = str;
        this.actionId = R.id.restoreChats;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoreChatsAction)) {
            return false;
        }
        RestoreChatsAction restoreChatsAction = (RestoreChatsAction) obj;
        return this.label == restoreChatsAction.label && Intrinsics.areEqual(this.chatId, restoreChatsAction.chatId);
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        // The chat id goes into the bundle under the key chat_id, not chatId.
        bundle.putString("chat_id", this.chatId);
        return bundle;
    }

    @Override
    public int hashCode() {
        return (this.label * 31) + this.chatId.hashCode();
    }

    @Override
    public String toString() {
        return "RestoreChats(label=" + this.label + ", chatId=" + this.chatId + ")";
    }
}
