/*
 * Holds the three navigation arguments for the ownership-transfer screen and rebuilds them from a
 * Bundle. fromBundle falls back to a default string resource for label, requires a non-null chatId
 * and treats a missing isLeavingChat as false. equals and hashCode both use chatId, label and
 * isLeavingChat, so two instances read from identical bundles compare equal and hash alike.
 */
package chat.transfer;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.BundleUtils;

import com.evrono.ka802800048782.R;

import strings.ArgsStringBuilder;

import androidx.navigation.NavArgs;

public final class TransferOwnershipFragmentArgs implements NavArgs {

    public final String chatId;

    public final int label;

    public final boolean isLeavingChat;

    /**
     * The parameter order (label, chatId, isLeavingChat) differs from the field order, so
     * positional callers must follow this signature.
     */
    public TransferOwnershipFragmentArgs(int label, String chatId, boolean isLeavingChat) {
        this.chatId = chatId;
        this.label = label;
        this.isLeavingChat = isLeavingChat;
    }

    public static final TransferOwnershipFragmentArgs fromBundle(Bundle bundle) {
        String destChatId;
        boolean z;
        int label;
        // label is optional: if the key check fails, the default resource is used instead of
        // reading the bundle.
        if (BundleUtils.hasBundleKey(bundle, "bundle", TransferOwnershipFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        } else {
            label = R.string.messenger_choose_new_admin;
        }
        // chatId is required, and the two failures differ: a missing key and a key holding null
        // each throw IllegalArgumentException with their own message.
        if (bundle.containsKey("chatId")) {
            destChatId = bundle.getString("chatId");
            if (destChatId != null) {
                if (bundle.containsKey("isLeavingChat")) {
                    z = bundle.getBoolean("isLeavingChat");
                } else {
                    z = false;
                }
                return new TransferOwnershipFragmentArgs(label, destChatId, z);
            }
            throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransferOwnershipFragmentArgs(chatId=");
        sb.append(this.chatId);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", isLeavingChat=");
        return ArgsStringBuilder.appendLast(sb, this.isLeavingChat, ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferOwnershipFragmentArgs)) {
            return false;
        }
        TransferOwnershipFragmentArgs transferOwnershipFragmentArgs = (TransferOwnershipFragmentArgs) obj;
        if (!(!Intrinsics.areEqual(this.chatId, transferOwnershipFragmentArgs.chatId)) && this.label == transferOwnershipFragmentArgs.label && this.isLeavingChat == transferOwnershipFragmentArgs.isLeavingChat) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // This hash dereferences chatId, which fromBundle guarantees is non-null. For example, a
        // chatId hash of 10, label 2 and isLeavingChat true give (10*31+2)*31+1 = 9673.
        int hashCode = ((this.chatId.hashCode() * 31) + this.label) * 31;
        boolean z = this.isLeavingChat;
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return hashCode + i;
    }
}
