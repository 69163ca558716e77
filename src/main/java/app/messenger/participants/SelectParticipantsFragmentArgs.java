/*
 * Arguments for the participant selection screen: a label resource id, a selection flag and a chat
 * id. fromBundle rebuilds them from a navigation bundle, falling back to a default for each
 * missing key. chatId may never be null, and both fromBundle and the constructor reject a null
 * one.
 */
package app.messenger.participants;

import android.os.Bundle;

import app.ui2.BundleUtils;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

public final class SelectParticipantsFragmentArgs implements NavArgs {
    public final int label;
    public final boolean isSelect;
    public final String chatId;

    public SelectParticipantsFragmentArgs() {
        // Defaults match the fromBundle fallbacks: the select-participants string as label, an
        // empty chat id and isSelect false.
        this(R.string.messenger_select_participants, "", false);
    }

    public static final SelectParticipantsFragmentArgs fromBundle(Bundle bundle) {
        String string;
        Object chatId;
        int label = R.string.messenger_select_participants;

        // The label presence check goes through BundleUtils.hasBundleKey, while the other two keys
        // use containsKey directly. When the check fails, label keeps the default resource.
        if (BundleUtils.hasBundleKey(bundle, "bundle", SelectParticipantsFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        }

        boolean isSelect = false;
        if (bundle.containsKey("isSelect")) {
            isSelect = bundle.getBoolean("isSelect");
        }

        // A missing chatId key yields an empty string. A key that is present but holds null throws
        // IllegalArgumentException instead.
        chatId = "";

        if (bundle.containsKey("chatId")) {
            string = bundle.getString("chatId");

            if (string != null) {
                chatId = string;
            } else {
                throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
            }
        }

        // The constructor takes label, chatId, isSelect, which differs from the field declaration
        // order.
        return new SelectParticipantsFragmentArgs(label, (String) chatId, isSelect);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SelectParticipantsFragmentArgs(label=");
        sb.append(label);
        sb.append(", isSelect=");
        sb.append(isSelect);
        sb.append(", chatId=");
        sb.append(chatId);
        sb.append(")");
        return sb.toString();
    }

    public SelectParticipantsFragmentArgs(final int label, final String chatId, final boolean isSelect) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.label = label;
        this.isSelect = isSelect;
        this.chatId = chatId;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectParticipantsFragmentArgs)) {
            return false;
        }
        final SelectParticipantsFragmentArgs selectParticipantsFragmentArgs = (SelectParticipantsFragmentArgs)o;
        return this.label == selectParticipantsFragmentArgs.label && this.isSelect == selectParticipantsFragmentArgs.isSelect && Intrinsics.areEqual(this.chatId, selectParticipantsFragmentArgs.chatId);
    }

    public int hashCode() {
        final int label = this.label;
        final int isSelect = this.isSelect ? 1 : 0;
        // Example: label 5, isSelect true and chatId "" give (5*31+1)*31+0 = 4836.
        return (label * 31 + isSelect) * 31 + this.chatId.hashCode();
    }
}
