/*
 * Carries the navigation arguments of the event detail screen: a day id, an event id and a title
 * label resource. fromBundle reads them from a Bundle, filling in defaults for label and eventId
 * and failing when dayId is absent. equals and hashCode compare all three values.
 */
package app.ui.eventdetail;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;


import app.ui2.BundleUtils;

public final class EventDetailFragmentArgs implements NavArgs {
    public final String dayId;
    public final String eventId;
    public final int label;

    /**
     * Parameters come in the order dayId, label, eventId, which differs from the field declaration
     * order.
     */
    public EventDetailFragmentArgs(String dayId, int label, String eventId) {
        this.dayId = dayId;
        this.label = label;
        this.eventId = eventId;
    }

    public static final EventDetailFragmentArgs fromBundle(Bundle bundle) {
        int label;
        String eventId;
        // A missing label falls back to the calendar event details title resource.
        if (BundleUtils.hasBundleKey(bundle, "bundle", EventDetailFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        } else {
            label = R.string.calendar_event_details_title;
        }
        // A missing eventId key becomes an empty string rather than null. A key that is present
        // but mapped to null still yields null.
        if (bundle.containsKey("eventId")) {
            eventId = bundle.getString("eventId");
        } else {
            eventId = "";
        }
        // dayId is required as a key, yet its value may be null if the bundle stores null under
        // it.
        if (bundle.containsKey("dayId")) {
            String dayId = bundle.getString("dayId");
            return new EventDetailFragmentArgs(dayId, label, eventId);
        }
        throw new IllegalArgumentException("Required argument \"dayId\" is missing and does not have an android:defaultValue");
    }

    /**
     * Computes (dayId hash * 31 + label) * 31 + eventId hash, with null strings counting as 0. For
     * example, with both ids null and label L, the result is L * 31.
     */
    @Override
    public final int hashCode() {
        int i;
        String str = this.dayId;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int partial = (this.label + (i * 31)) * 31;
        String str2 = this.eventId;
        return partial + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("EventDetailFragmentArgs(dayId=").append(this.dayId).append(", label=").append(this.label)
                .append(", eventId=").append(this.eventId).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventDetailFragmentArgs)) {
            return false;
        }
        EventDetailFragmentArgs eventDetailFragmentArgs = (EventDetailFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.dayId, eventDetailFragmentArgs.dayId) || this.label != eventDetailFragmentArgs.label || !Intrinsics.areEqual(this.eventId, eventDetailFragmentArgs.eventId)) {
            return false;
        }
        return true;
    }
}
