/*
 * Navigation directions to the startEditInfoChat destination, carrying a chat id and a title
 * string resource under the keys chatId and label. There is no default constructor, so both values
 * must be supplied.
 */
package app.chat.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;
import kotlin.jvm.internal.Intrinsics;

public final class StartEditInfoChatAction implements NavDirections {
    public final int actionId;
    public final String chatId;
    public final int label;

    /**
     * The chat id should be non-null, since hashCode calls chatId.hashCode().
     */
    public StartEditInfoChatAction(String str, int i) {
        this.chatId = str;
        this.label = i;
        this.actionId = R.id.startEditInfoChat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartEditInfoChatAction)) {
            return false;
        }
        StartEditInfoChatAction startEditInfoChatAction = (StartEditInfoChatAction) obj;
        return Intrinsics.areEqual(this.chatId, startEditInfoChatAction.chatId) && this.label == startEditInfoChatAction.label;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("chatId", this.chatId);
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: a chat id hash of 10 and a label of 2 give 10 * 31 + 2 = 312.
        return (this.chatId.hashCode() * 31) + this.label;
    }

    @Override
    public String toString() {
        return "StartEditInfoChat(chatId=" + this.chatId + ", label=" + this.label + ")";
    }
}
