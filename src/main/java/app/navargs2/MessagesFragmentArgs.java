/*
 * Carries the optional user, chat and worker arguments for the messages screen. fromBundle reads
 * them from a navigation Bundle, and the constructors build them directly. A missing key leaves
 * its field null. equals, hashCode and toString treat all three fields as a value, with null
 * allowed in each.
 */
package app.navargs2;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.ui2.BundleUtils;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.UUID;

public final class MessagesFragmentArgs implements NavArgs {

    public final String userId;

    public final String chatId;

    public final UUID workerId;

    public MessagesFragmentArgs() {
        // All three arguments are absent, so every field is null.
        this(null, null, null);
    }

    public static final MessagesFragmentArgs fromBundle(Bundle bundle) {
        boolean hasUserId = BundleUtils.hasBundleKey(bundle, "bundle", MessagesFragmentArgs.class, "userId");
        UUID workerId = null;
        String userId = hasUserId ? bundle.getString("userId") : null;
        // The chat id is read under the key "chat_id", unlike the key "chatId" used by
        // StartChatDetails. If the key is absent the field is null.
        String chatId = bundle.containsKey("chat_id") ? bundle.getString("chat_id") : null;
        if (bundle.containsKey("workerId")) {
            // UUID implements Serializable, so this check passes. The stored value is then cast
            // straight to UUID, and any other type stored under "workerId" throws
            // ClassCastException.
            if (!Parcelable.class.isAssignableFrom(UUID.class) && !Serializable.class.isAssignableFrom(UUID.class)) {
                throw new UnsupportedOperationException(UUID.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            workerId = (UUID) bundle.get("workerId");
        }
        return new MessagesFragmentArgs(userId, chatId, workerId);
    }

    public MessagesFragmentArgs(String userId, String chatId, UUID workerId) {
        this.userId = userId;
        this.chatId = chatId;
        this.workerId = workerId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MessagesFragmentArgs)) {
            return false;
        } else {
            MessagesFragmentArgs args = (MessagesFragmentArgs) other;
            if (!Intrinsics.areEqual(userId, args.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(chatId, args.chatId)) {
                return false;
            } else {
                return Intrinsics.areEqual(workerId, args.workerId);
            }
        }
    }

    @Override
    public final int hashCode() {
        String user = userId;
        // Fields fold in the order userId, chatId, workerId, each multiplied by 31, and a null
        // field adds 0.
        int result = (user == null ? 0 : user.hashCode()) * 31;
        String chat = chatId;
        result = (result + (chat == null ? 0 : chat.hashCode())) * 31;
        UUID worker = workerId;
        return result + (worker != null ? worker.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MessagesFragmentArgs(userId=" + userId + ", chatId=" + chatId + ", workerId=" + workerId + ")";
    }
}
