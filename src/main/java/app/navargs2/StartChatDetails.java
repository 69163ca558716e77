/*
 * Navigation action to the chat-details destination that passes the user and chat ids as string
 * arguments. equals compares both ids and treats null as a normal value, and hashCode combines
 * them. The action id is always R.id.startChatDetails.
 */
package app.navargs2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.evrono.ka802800048782.R;
import androidx.navigation.NavDirections;

public final class StartChatDetails implements NavDirections {
    public final String userId;
    public final String chatId;

    public final int actionId;

    public StartChatDetails() {
        // Both ids default to empty strings, not null.
        this("", "");
    }

    public StartChatDetails(String userId, String chatId) {
        this.userId = userId;
        this.chatId = chatId;
        this.actionId = R.id.startChatDetails;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The keys "userId" and "chatId" match the field names. MessagesFragmentArgs reads the
        // chat id under "chat_id" instead.
        result.putString("userId", userId);
        result.putString("chatId", chatId);
        return result;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final String toString() {
        return "StartChatDetails(userId=" + userId + ", chatId=" + chatId + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StartChatDetails)) {
            return false;
        } else {
            StartChatDetails details = (StartChatDetails) other;
            if (!Intrinsics.areEqual(userId, details.userId)) {
                return false;
            } else {
                return Intrinsics.areEqual(chatId, details.chatId);
            }
        }
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on both ids, so a null userId or chatId throws
        // NullPointerException here, while equals accepts nulls.
        int userHash = userId.hashCode();
        return userHash * 31 + chatId.hashCode();
    }
}
