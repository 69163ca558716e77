/*
 * A navigation action that hands a label resource id, a chat id and a selection flag to the
 * participant picker. getActionId names the graph action, and getArguments packs the three values
 * into a bundle.
 */
package app.chat.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

/** Chat details -> select participants, adding to the chat chatId (read by SelectParticipantsFragmentArgs). */
public final class SelectParticipantsDirection implements NavDirections {
    public final int label;
    public final String chatId;
    public final boolean isSelect;

    public SelectParticipantsDirection(int label, String chatId, boolean isSelect) {
        this.label = label;
        this.chatId = chatId;
        this.isSelect = isSelect;
    }

    public int getActionId() {
        return R.id.startSelectParticipantsFragment;
    }

    /**
     * Each call builds a new bundle. The three keys must match the argument names the destination
     * reads; a null chatId is stored as null.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", label);
        bundle.putString("chatId", chatId);
        bundle.putBoolean("isSelect", isSelect);
        return bundle;
    }
}
