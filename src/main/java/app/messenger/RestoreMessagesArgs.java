/*
 * Navigation directions for the restoreMessages action that pack a user id, chat id and worker
 * UUID into the destination's argument Bundle. equals, hashCode and toString cover the three
 * arguments; the action id is fixed by the constructor and left out of them.
 */
package app.messenger;

import android.os.Bundle;
import android.os.Parcelable;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments for the restore messages action.
 */

public final class RestoreMessagesArgs implements NavDirections {

    /**
     * Always R.id.restoreMessages; set by the constructor, never passed in.
     */
    public final int actionId;

    public final String userId;
    public final String chatId;
    public final UUID workerId;

    public RestoreMessagesArgs(String userId, String chatId, UUID workerId) {
        this.userId = userId;
        this.chatId = chatId;
        this.workerId = workerId;
        this.actionId = R.id.restoreMessages;
    }

    /**
     * All three arguments null, which getArguments still writes into the bundle.
     */
    public RestoreMessagesArgs() {
        this(null, null, null);
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.userId);
        // The chat id goes under "chat_id" while the user id uses "userId"; the destination must
        // read these exact keys.
        bundle.putString("chat_id", this.chatId);
        // UUID is Serializable and not Parcelable, so the second branch runs and the worker id is
        // stored with putSerializable, null included.
        if (Parcelable.class.isAssignableFrom(UUID.class)) {
            bundle.putParcelable("workerId", (Parcelable) (Object) this.workerId);
        } else if (Serializable.class.isAssignableFrom(UUID.class)) {
            bundle.putSerializable("workerId", (Serializable) this.workerId);
        }

        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof RestoreMessagesArgs)) {
            return false;
        } else {
            RestoreMessagesArgs that = (RestoreMessagesArgs) object;
            if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chatId, that.chatId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.workerId, that.workerId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with factor 31, null counting as 0, so objects that are equal
        // by equals get equal hashes.
        int result = this.userId != null ? this.userId.hashCode() : 0;
        result = result * 31 + (this.chatId != null ? this.chatId.hashCode() : 0);
        result = result * 31 + (this.workerId != null ? this.workerId.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "RestoreMessages(userId="
                + this.userId
                + ", chatId="
                + this.chatId
                + ", workerId="
                + this.workerId
                + ')';
    }
}
