/*
 * Pairs a required user row with a list of available dates that may be null. Both parts are
 * compared and hashed, so two instances match only when the user and the list contents match.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserWithAvailableTime {
    public final UserDb user;
    public final List<AvailableDateWithTimes> availableDates;

    /**
     * Accepts a raw ArrayList and stores that same reference in the typed List field, without
     * copying it or checking element types. A null list is allowed.
     */
    public UserWithAvailableTime(UserDb user, ArrayList availableDates) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        this.availableDates = availableDates;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserWithAvailableTime)) {
            return false;
        }
        UserWithAvailableTime userWithAvailableTime = (UserWithAvailableTime) other;
        if (!Intrinsics.areEqual(this.user, userWithAvailableTime.user)) {
            return false;
        }
        return Intrinsics.areEqual(this.availableDates, userWithAvailableTime.availableDates);
    }

    @Override
    public final int hashCode() {
        // Computes user.hashCode() * 31 plus the list hash, or plus 0 when the list is null.
        int hashCode = this.user.hashCode() * 31;
        List<AvailableDateWithTimes> list = this.availableDates;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        return "UserWithAvailableTime(user=" + this.user + ", availableDates=" + this.availableDates + ")";
    }
}
