/*
 * Pairs one availability date with the list of its time slots, giving value equality and hashing
 * over both parts.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AvailableDateWithTimes {
    public final AvailableDateDb availableDate;
    public final List<AvailableTimeDb> availableTimes;

    /**
     * The list is stored as given, not copied, so later changes to it show through this object.
     */
    public AvailableDateWithTimes(AvailableDateDb availableDate, ArrayList availableTimes) {
        this.availableDate = availableDate;
        this.availableTimes = availableTimes;
    }

    /**
     * The list's own hashCode depends on element order, so the same slots in another order hash
     * and compare differently; a null list counts as 0.
     */
    public final int hashCode() {
        int hashCode = this.availableDate.hashCode() * 31;
        List<AvailableTimeDb> times = this.availableTimes;
        return hashCode + (times == null ? 0 : times.hashCode());
    }

    public final String toString() {
        return "AvailableDateWithTimes(availableDate=" + this.availableDate + ", availableTimes=" + this.availableTimes + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableDateWithTimes)) {
            return false;
        }
        AvailableDateWithTimes await = (AvailableDateWithTimes)other;
        return Intrinsics.areEqual(this.availableDate, await.availableDate) && Intrinsics.areEqual(this.availableTimes, await.availableTimes);
    }
}
