/*
 * Error callback for loading groups, with a fallback to cached data. It passes the throwable and
 * block to the view model's error handling and marks the error handled. It then rebuilds the group
 * list from the JSON strings stored under "groups" in the session preferences, decoding each one
 * with the network module's JSON adapter. The result is published with postValue, which may be
 * called from a background thread.
 */
package ui.newsfilter;

import androidx.lifecycle.MutableLiveData;

import com.evrono.infoapps.models.Groups;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.NetworkModule;

import app.session.SessionStorage;

/* Handles a failed request, then publishes the groups stored in the session. */

public final class LoadGroupsAction extends Lambda implements Function2 {
    public final GroupsViewModel viewModel;

    public LoadGroupsAction(GroupsViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Throwable it = (Throwable) o;
        Function2 block = (Function2) o2;
        Intrinsics.checkNotNullParameter(it, "throwable");
        Intrinsics.checkNotNullParameter(block, "block");

        viewModel.handleError(it, block);

        viewModel.onErrorHandled();
        MutableLiveData<List<Groups>> groupsLiveData = viewModel.groups;
        SessionStorage sessionStorage = viewModel.getSessionStorage();

        // A missing key yields an empty set. The stored value is a set, so the order of the
        // published list follows the set's iteration order.
        Iterable<String> grpsList = sessionStorage.prefs.getStringSet("groups", EmptySet.INSTANCE);
        List<Groups> list = null;
        if (grpsList != null) {
            ArrayList<Groups> arrayList = new ArrayList<>();
            for (String string : grpsList) {
                Intrinsics.checkNotNullExpressionValue(string, "it");
                Groups grp;
                try {
                    // A string that throws an IOException is treated like one that decodes to null
                    // and is skipped, so one bad entry does not drop the rest.
                    grp = (Groups) NetworkModule.json.adapter(Groups.class).fromJson(string);
                } catch (java.io.IOException e) {
                    grp = null;
                }
                // Entries that parse to null (or not at all) are skipped.
                if (grp != null)
                    arrayList.add(grp);
            }
            list = CollectionsKt.toList(arrayList);
        }
        // A null set still publishes an empty list, so observers always receive a value.
        if (list == null) list = EmptyList.INSTANCE;
        groupsLiveData.postValue(list);
        return Unit.INSTANCE;
    }
}
