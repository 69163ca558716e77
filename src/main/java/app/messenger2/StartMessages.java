package app.messenger2;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

import java.io.Serializable;
import java.util.UUID;

/**
 * Action arguments for the messages screen. Every field may be null, and the no-argument form
 * leaves all three null.
 */
public final class StartMessages implements NavDirections {
    public final int actionId;

    public final UUID workerId;

    public final String chatId;

    public final String userId;

    public StartMessages() {
        this(null, null, null);
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Null values are stored as null entries, not left out.
        bundle.putString("userId", this.userId);
        // Same key that ChatsFragmentArgs.fromBundle reads, and it rejects a present null value.
        bundle.putString("chat_id", this.chatId);
        // The worker id is stored as Parcelable if possible, otherwise as Serializable.
        if (Parcelable.class.isAssignableFrom(UUID.class)) {
            bundle.putParcelable("workerId", (Parcelable) (Object) this.workerId);
        } else if (Serializable.class.isAssignableFrom(UUID.class)) {
            bundle.putSerializable("workerId", this.workerId);
        }

        return bundle;
    }

    /**
     * Parameter order is userId, chatId, workerId. actionId is always startMessages.
     */
    public StartMessages(String userId, String chatId, UUID workerId) {
        this.userId = userId;
        this.chatId = chatId;
        this.workerId = workerId;
        this.actionId = R.id.startMessages;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof StartMessages)) {
            return false;
        }

        StartMessages startMessages =
                (StartMessages) o;

        if (!Intrinsics.areEqual(
                this.userId,
                startMessages.userId
        )) {
            return false;
        }

        if (!Intrinsics.areEqual(
                this.chatId,
                startMessages.chatId
        )) {
            return false;
        }

        if (!Intrinsics.areEqual(
                this.workerId,
                startMessages.workerId
        )) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // A null field hashes as 0, so all-null gives 0. Otherwise the result is (userId * 31 +
        // chatId) * 31 + workerId.
        int n = 0;

        int n2;
        if (this.userId == null) {
            n2 = 0;
        } else {
            n2 = this.userId.hashCode();
        }

        int n3;
        if (this.chatId == null) {
            n3 = 0;
        } else {
            n3 = this.chatId.hashCode();
        }

        if (this.workerId != null) {
            n = this.workerId.hashCode();
        }

        return ((n2 * 31 + n3) * 31
                + n);
    }

    public final String toString() {
        return "StartMessages(userId=" + this.userId + ", chatId=" +
                this.chatId + ", workerId=" + this.workerId + ")";
    }
}
