/*
 * Navigation directions to the participant selection destination, carrying a title resource, an
 * isSelect flag and a chat id. The default constructor uses the select-participants title, an
 * empty chat id and false. getArguments writes the three values under label, isSelect and chatId,
 * and equals, hashCode and toString use all three.
 */
package app.chat.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import strings.ArgsStringBuilder;
import com.evrono.ka802800048782.R;
import kotlin.jvm.internal.Intrinsics;

public final class StartSelectParticipantsAction implements NavDirections {
    public final int actionId;
    public final String chatId;
    public final boolean isSelect;
    public final int label;

    public StartSelectParticipantsAction() {
        this(R.string.messenger_select_participants, "", false);
    }

    /**
     * Parameter order is label, chat id, flag, while equality and the bundle order them as label,
     * flag, chat id.
     */
    public StartSelectParticipantsAction(int i, String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "chatId");
        this.label = i;
        this.isSelect = z;
        this.chatId = str;
        this.actionId = R.id.startSelectParticipantsFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartSelectParticipantsAction)) {
            return false;
        }
        StartSelectParticipantsAction startSelectParticipantsAction = (StartSelectParticipantsAction) obj;
        return this.label == startSelectParticipantsAction.label && this.isSelect == startSelectParticipantsAction.isSelect && Intrinsics.areEqual(this.chatId, startSelectParticipantsAction.chatId);
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putBoolean("isSelect", this.isSelect);
        bundle.putString("chatId", this.chatId);
        return bundle;
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0. Example: label 2, flag true and chat id hash 5 give ((2 * 31
        // + 1) * 31) + 5 = 1958.
        int i = ((this.label * 31) + (this.isSelect ? 1 : 0)) * 31;
        return i + (this.chatId.hashCode() + 0);
    }

    @Override
    public String toString() {
        return ArgsStringBuilder.finish(new StringBuilder("StartSelectParticipantsFragment(label=").append(this.label)
                .append(", isSelect=").append(this.isSelect).append(", chatId="), this.chatId, ")");
    }
}
