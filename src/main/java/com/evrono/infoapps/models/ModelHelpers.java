package com.evrono.infoapps.models;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Static string, parcel and preference helpers.
 */
public final class ModelHelpers {

    /**
     * Reads one item from the parcel into the list and returns size + sizePerItem.
     */
    public static int addParcelItem(
            Parcelable.Creator creator,
            Parcel in,
            ArrayList items,
            int size,
            int sizePerItem
    ) {
        items.add(creator.createFromParcel(in));
        return size + sizePerItem;
    }

    public static String concatStrings(String conversation, String sender) {
        return conversation + sender;
    }

    /**
     * Stores a boolean preference asynchronously.
     */
    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String appendString(String appName, String label) {
        return appName + label;
    }
}
