/*
 * Holds one chat message row as an immutable value with data-class style equality, hashing and
 * text output. The constructor stores its fourteen arguments into public final fields and rejects
 * only a null id. equals, hashCode and toString then walk the same fields in the same declaration
 * order, so two instances compare equal only when every field matches. The nullable wrapper fields
 * (Boolean, String, LocalDateTime) are compared null-safely, while the three primitive flags are
 * compared directly.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import strings.ArgsStringBuilder;

import java.time.LocalDateTime;

public final class MessageDb {
    public final String messageId;
    public final String chatId;
    public final String type;
    public final String senderId;
    /**
     * This is a nullable Boolean, so a missing read state stays distinct from false in equals and
     * hashCode.
     */
    public final Boolean isRead;
    public final Boolean isReadByParticipants;
    public final String senderName;
    public final LocalDateTime sentAt;
    public final String text;
    public final Boolean isSent;
    public final boolean isDeleted;
    public final String participantId;
    public final boolean isDelivered;
    public final boolean isLoading;

    /**
     * Several parameters are stored under different field names: id becomes messageId, sender
     * becomes senderId, isReadByCurrentUser becomes isRead, isReadByOthers becomes
     * isReadByParticipants, isSentToServer becomes isSent, and participant becomes participantId.
     */
    public MessageDb(String id, String chatId, String type, String sender, Boolean isReadByCurrentUser, Boolean isReadByOthers, String senderName, LocalDateTime sentAt, String text, Boolean isSentToServer, boolean isDeleted, String participant, boolean isDelivered, boolean isLoading) {
        // Only id is null-checked, which lets hashCode call messageId.hashCode() without a guard.
        // Every other reference field may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.messageId = id;
        this.chatId = chatId;
        this.type = type;
        this.senderId = sender;
        this.isRead = isReadByCurrentUser;
        this.isReadByParticipants = isReadByOthers;
        this.senderName = senderName;
        this.sentAt = sentAt;
        this.text = text;
        this.isSent = isSentToServer;
        this.isDeleted = isDeleted;
        this.participantId = participant;
        this.isDelivered = isDelivered;
        this.isLoading = isLoading;
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch. For the
     * nullable fields, two nulls count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageDb)) {
            return false;
        }
        MessageDb messageDb = (MessageDb) other;
        if (!Intrinsics.areEqual(this.messageId, messageDb.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatId, messageDb.chatId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, messageDb.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderId, messageDb.senderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isRead, messageDb.isRead)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isReadByParticipants, messageDb.isReadByParticipants)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderName, messageDb.senderName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sentAt, messageDb.sentAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, messageDb.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isSent, messageDb.isSent)) {
            return false;
        }
        // Primitive booleans are compared with != because they cannot be null.
        if (this.isDeleted != messageDb.isDeleted) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participantId, messageDb.participantId)) {
            return false;
        }
        if (this.isDelivered != messageDb.isDelivered) {
            return false;
        }
        return this.isLoading == messageDb.isLoading;
    }

    /**
     * Builds the usual base-31 polynomial over all fourteen fields in the order equals uses, with
     * null contributing 0, true 1 and false 0; int overflow wraps silently. For example, when
     * every nullable field is null and every flag is false, the result is messageId.hashCode() *
     * 31^13. Any field mixed in here must also be compared in equals, or equal objects could hash
     * differently.
     */
    @Override
    public final int hashCode() {
        int hashCode = ((this.messageId.hashCode() * 31) + (this.chatId == null ? 0 : this.chatId.hashCode())) * 31;
        String str = this.type;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.senderId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.isRead;
        int hashCode4 = (hashCode3 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.isReadByParticipants;
        int hashCode5 = (hashCode4 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        String str3 = this.senderName;
        int hashCode6 = (hashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        LocalDateTime localDateTime = this.sentAt;
        int hashCode7 = (hashCode6 + (localDateTime == null ? 0 : localDateTime.hashCode())) * 31;
        String str4 = this.text;
        int hashCode8 = (hashCode7 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool3 = this.isSent;
        int hashCode9 = (hashCode8 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        // The flag contributes 1 when true and 0 when false.
        int isDeletedInt = this.isDeleted ? 1 : 0;
        int hashCode10 = isDeletedInt;
        if (hashCode10 != 0) {
            hashCode10 = 1;
        }
        int i = (hashCode9 + hashCode10) * 31;
        String str5 = this.participantId;
        int hashCode11 = str5 != null ? str5.hashCode() : 0;
        int isDeliveredInt = this.isDelivered ? 1 : 0;
        int hashCode12 = isDeliveredInt;
        if (hashCode12 != 0) {
            hashCode12 = 1;
        }
        // participantId and isDelivered are folded in within one expression. The trailing * 31
        // leaves room for isLoading, the last term, which is added with weight 1.
        int i2 = (((i + hashCode11) * 31) + hashCode12) * 31;
        int isLoadingInt = this.isLoading ? 1 : 0;
        return i2 + (isLoadingInt == 0 ? isLoadingInt : 1);
    }

    @Override
    public final String toString() {
        // Appends every field except the last as name=value pairs. It then passes isLoading and
        // the closing parenthesis to ArgsStringBuilder.finish, which yields the returned string.
        return ArgsStringBuilder.finish(new StringBuilder("MessageDb(id=").append(this.messageId).append(", chatId=").append(this.chatId).append(", type=")
                .append(this.type).append(", senderId=").append(this.senderId).append(", isRead=").append(this.isRead)
                .append(", isReadByParticipants=").append(this.isReadByParticipants).append(", senderName=").append(this.senderName).append(", sentAt=")
                .append(this.sentAt).append(", text=").append(this.text).append(", isSent=").append(this.isSent).append(", isDeleted=").append(this.isDeleted)
                .append(", participantId=").append(this.participantId).append(", isDelivered=").append(this.isDelivered).append(", isLoading="), this.isLoading, ")");
    }
}
