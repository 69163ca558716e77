/*
 * A navigation action that carries a chat id and a label resource id, named by its graph action
 * and packed into a bundle on request.
 */
package app.chat.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

/** Chat details -> edit chat info for chatId (read by EditChatInfoFragmentArgs). */
public final class EditChatDirection implements NavDirections {
    public final String chatId;
    public final int label;

    public EditChatDirection(String chatId, int label) {
        this.chatId = chatId;
        this.label = label;
    }

    public int getActionId() {
        return R.id.startEditInfoChat;
    }

    /**
     * Each call builds a new bundle. The keys "chatId" and "label" must match the argument names
     * the destination reads.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putInt("label", label);
        return bundle;
    }
}
