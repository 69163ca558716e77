/*
 * Process-wide mutable state kept in static fields: a status string with a LiveData for it, three
 * identifier lists, and three sets of hidden event IDs, series and categories. clearAllLists
 * empties only the three lists and leaves the status and the hidden sets unchanged.
 */
package common;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();

    public static String status;

    public static final ArrayList subselectedIdentifier = new ArrayList<>();

    public static final ArrayList pendingIdentifierList = new ArrayList<>();

    public static final ArrayList mustRemoveIdentifierList = new ArrayList<>();

    public static final MutableLiveData<String> statusLiveData = new MutableLiveData<>();

    /** Events, event series and categories the user hid from the events calendar. */
    public static final java.util.Set<String> hiddenEvents = new java.util.HashSet<>();
    public static final java.util.Set<String> hiddenSeries = new java.util.HashSet<>();
    public static final java.util.Set<String> hiddenCategories = new java.util.HashSet<>();

    public static void clearAllLists() {
        subselectedIdentifier.clear();
        pendingIdentifierList.clear();
        mustRemoveIdentifierList.clear();
    }
}
