/*
 * Immutable availability-date row tied to a participant, with a nullable active flag; equals,
 * hashCode and toString all use participantId, id and isActive in that order.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import util.HashMixer;

public final class AvailableDateDb {
    public final Boolean isActive;
    public final String id;
    public final String participantId;

    /**
     * participantId and id must be non-null and fail at construction otherwise; isActive may be
     * null.
     */
    public AvailableDateDb(String participantId, String id, Boolean isActive) {
        Intrinsics.checkNotNullParameter(participantId, "participantId");
        Intrinsics.checkNotNullParameter(id, "id");
        this.participantId = participantId;
        this.id = id;
        this.isActive = isActive;
    }

    /**
     * Starts from participantId's hash times 31 and mixes in id via HashMixer.combine, then adds
     * isActive's hash. A null isActive adds 0, which differs from Boolean's own hash for true or
     * false.
     */
    public final int hashCode() {
        int hashCode = HashMixer.combine(this.id, this.participantId.hashCode() * 31, 31);
        Boolean active = this.isActive;
        return hashCode + (active == null ? 0 : active.hashCode());
    }

    public final String toString() {
        return "AvailableDateDb(participantId=" + this.participantId + ", id=" + this.id + ", isActive=" + this.isActive + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableDateDb)) {
            return false;
        }
        AvailableDateDb await = (AvailableDateDb)other;
        return Intrinsics.areEqual(this.participantId, await.participantId)
                && Intrinsics.areEqual(this.id, await.id)
                && Intrinsics.areEqual(this.isActive, await.isActive);
    }
}
