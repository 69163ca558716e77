package app.messenger2;

import android.os.Bundle;

import strings.ArgsStringBuilder;
import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

/**
 * Action arguments for participant selection. The bundle key is "chatId", unlike the "chat_id" key
 * StartMessages writes.
 */
public final class StartSelectParticipantsFragment implements NavDirections {
    public final int label;

    public final boolean isSelect;

    public final String chatId;

    public final int actionId;

    public StartSelectParticipantsFragment() {
        this(R.string.messenger_select_participants, "", false);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putBoolean("isSelect", this.isSelect);
        bundle.putString("chatId", this.chatId);
        return bundle;
    }

    public final String toString() {
        return ArgsStringBuilder.finish(
                new StringBuilder("StartSelectParticipantsFragment(label=")
                        .append(this.label)
                        .append(", isSelect=")
                        .append(this.isSelect)
                        .append(", chatId="),
                this.chatId,
                ")"
        );
    }

    /**
     * Constructor order is label, chatId, isSelect, which differs from the field and bundle order.
     */
    public StartSelectParticipantsFragment(final int label, final String chatId, final boolean isSelect) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.label = label;
        this.isSelect = isSelect;
        this.chatId = chatId;
        this.actionId = R.id.startSelectParticipantsFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(final Object n) {
        if (this == n) {
            return true;
        }

        if (!(n instanceof StartSelectParticipantsFragment)) {
            return false;
        }

        final StartSelectParticipantsFragment startSelectParticipantsFragment = (StartSelectParticipantsFragment) n;

        if (this.label != startSelectParticipantsFragment.label) {
            return false;
        }

        if (this.isSelect != startSelectParticipantsFragment.isSelect) {
            return false;
        }

        if (!Intrinsics.areEqual(
                this.chatId,
                startSelectParticipantsFragment.chatId
        )) {
            return false;
        }

        return true;
    }

    /**
     * Follows the equals order: label, then isSelect as 1 or 0, then chatId. Example: label 2 and
     * isSelect true give (2 * 31 + 1) * 31 = 1953, plus the chatId hash.
     */
    public final int hashCode() {
        int n = this.label;

        int n2;
        if (this.isSelect) {
            n2 = 1;
        } else {
            n2 = 0;
        }

        return ((n * 31 + n2) * 31)
                + this.chatId.hashCode();
    }
}
