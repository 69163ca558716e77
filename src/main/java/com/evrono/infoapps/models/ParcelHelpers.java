package com.evrono.infoapps.models;

import android.os.Parcel;

/**
 * Static string and parcel helpers.
 */
public final class ParcelHelpers {

    public static String concatThreeStrings(String threadId, String title, String jobCodes) {
        return threadId + title + jobCodes;
    }

    /**
     * Writes the int followed by the boolean as 1 or 0.
     */
    public static void writeBooleanToParcel(Parcel dest, int flags, Boolean value) {
        dest.writeInt(flags);
        dest.writeInt(value ? 1 : 0);
    }
}
