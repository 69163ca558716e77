/*
 * Immutable time slot within a participant's available day, linking participantId and dayId to its
 * own id, an optional active flag and optional start and end times. Equality and hashing use all
 * six fields in constructor-parameter order, so equal slots always share a hash.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import util.HashMixer;

import java.time.LocalTime;

public final class AvailableTimeDb {
    public final Boolean isActive;
    public final String dayId;
    public final LocalTime end;
    public final String id;
    public final String participantId;
    public final LocalTime start;

    /**
     * The three ids are required and fail fast when null; isActive, start and end may be null.
     * Nothing here checks that start precedes end.
     */
    public AvailableTimeDb(String participantId, String dayId, String id, Boolean isActive, LocalTime start, LocalTime end) {
        Intrinsics.checkNotNullParameter(participantId, "participantId");
        Intrinsics.checkNotNullParameter(dayId, "dayId");
        Intrinsics.checkNotNullParameter(id, "id");
        this.participantId = participantId;
        this.dayId = dayId;
        this.id = id;
        this.isActive = isActive;
        this.start = start;
        this.end = end;
    }

    /**
     * Chains HashMixer.combine over participantId, dayId and id, then folds isActive, start and
     * end with multiply-by-31 steps, each null counting as 0.
     */
    public final int hashCode() {
        int hashCode = HashMixer.combine(this.dayId, this.participantId.hashCode() * 31, 31);
        int hashCode2 = HashMixer.combine(this.id, hashCode, 31);
        Boolean active = this.isActive;
        int hashCode3 = (hashCode2 + (active == null ? 0 : active.hashCode())) * 31;
        LocalTime start = this.start;
        int hashCode4 = (hashCode3 + (start == null ? 0 : start.hashCode())) * 31;
        LocalTime end = this.end;
        return hashCode4 + (end != null ? end.hashCode() : 0);
    }

    public final String toString() {
        return "AvailableTimeDb(participantId=" + this.participantId + ", dayId=" + this.dayId + ", id=" + this.id + ", isActive=" + this.isActive + ", start=" + this.start + ", end=" + this.end + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableTimeDb)) {
            return false;
        }
        AvailableTimeDb await = (AvailableTimeDb)other;
        // LocalTime values compare by time of day through their own equals, and two null times
        // count as equal.
        return Intrinsics.areEqual(this.participantId, await.participantId)
                && Intrinsics.areEqual(this.dayId, await.dayId)
                && Intrinsics.areEqual(this.id, await.id)
                && Intrinsics.areEqual(this.isActive, await.isActive)
                && Intrinsics.areEqual(this.start, await.start)
                && Intrinsics.areEqual(this.end, await.end);
    }
}
