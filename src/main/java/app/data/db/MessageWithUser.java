/*
 * Pairs a message row with its optional sender and participant users and its attachment list,
 * forming one immutable value. Only message is required. equals and hashCode compare all four
 * parts by delegating to MessageDb, UserDb and list equality, so two instances match only when the
 * nested rows match field by field.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageWithUser {
    public final MessageDb message;
    public final UserDb sender;
    public final UserDb participant;
    public final List<AttachmentDb> attachments;

    public MessageWithUser(MessageDb message, UserDb sender, UserDb participant, List<AttachmentDb> attachments) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.sender = sender;
        this.participant = participant;
        // The list reference is stored as given, not copied.
        this.attachments = attachments;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageWithUser)) {
            return false;
        }
        MessageWithUser messageWithUser = (MessageWithUser) other;
        if (!Intrinsics.areEqual(this.message, messageWithUser.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, messageWithUser.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participant, messageWithUser.participant)) {
            return false;
        }
        return Intrinsics.areEqual(this.attachments, messageWithUser.attachments);
    }

    @Override
    public final int hashCode() {
        // Combines the parts as message.hashCode() * 31^3 + sender * 31^2 + participant * 31 +
        // attachments, with a null part counting as 0. message needs no null guard because the
        // constructor rejects null.
        int hashCode = ((this.message.hashCode() * 31) + (this.sender == null ? 0 : this.sender.hashCode())) * 31;
        UserDb userDb = this.participant;
        int hashCode2 = (hashCode + (userDb == null ? 0 : userDb.hashCode())) * 31;
        List<AttachmentDb> list = this.attachments;
        return hashCode2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MessageWithUser(message=" + this.message + ", sender=" + this.sender + ", participant=" + this.participant + ", attachments=" + this.attachments + ")";
    }
}
