/*
 * Navigation arguments for the chat details screen: a user id and a chat id, both non-null strings
 * that default to empty. fromBundle rebuilds them from a Bundle. equals, hashCode and toString all
 * use both fields.
 */
package app.chat.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import strings.ArgsStringBuilder;
import app.ui2.BundleUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ChatDetailsFragmentArgs implements NavArgs {
    public final String chatId;
    public final String userId;

    public ChatDetailsFragmentArgs() {
        this("", "");
    }

    /**
     * Parameter order is user id first, then chat id, the reverse of the field declarations.
     * Either value being null makes the checks throw.
     */
    public ChatDetailsFragmentArgs(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "userId");
        Intrinsics.checkNotNullParameter(str2, "chatId");
        this.userId = str;
        this.chatId = str2;
    }

    /**
     * Each key is optional. A missing key gives an empty string, but a key that is present with a
     * null value throws IllegalArgumentException. For example, a bundle holding only chatId "c1"
     * gives userId "" and chatId "c1".
     */
    public static final ChatDetailsFragmentArgs fromBundle(Bundle bundle) {
        String str;
        // The user id presence test goes through BundleUtils.hasBundleKey, while the chat id below
        // uses containsKey directly.
        if (BundleUtils.hasBundleKey(bundle, "bundle", ChatDetailsFragmentArgs.class, "userId")) {
            str = bundle.getString("userId");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
            }
        } else {
            str = "";
        }
        if (bundle.containsKey("chatId")) {
            String string = bundle.getString("chatId");
            if (string != null) {
                return new ChatDetailsFragmentArgs(str, string);
            }
            throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
        }
        return new ChatDetailsFragmentArgs(str, "");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatDetailsFragmentArgs)) {
            return false;
        }
        ChatDetailsFragmentArgs chatDetailsFragmentArgs = (ChatDetailsFragmentArgs) obj;
        return Intrinsics.areEqual(this.userId, chatDetailsFragmentArgs.userId) && Intrinsics.areEqual(this.chatId, chatDetailsFragmentArgs.chatId);
    }

    @Override
    public int hashCode() {
        // Computed as userId hash * 31 + chatId hash, so two args that are equal under equals
        // share a hash.
        return (this.userId.hashCode() * 31) + this.chatId.hashCode();
    }

    @Override
    public String toString() {
        return ArgsStringBuilder.finish(new StringBuilder("ChatDetailsFragmentArgs(userId=").append(this.userId).append(", chatId="), this.chatId, ")");
    }
}
