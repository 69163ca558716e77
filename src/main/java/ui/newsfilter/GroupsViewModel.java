package ui.newsfilter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.Groups;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model holding the groups offered by the news filter.
 */
public final class GroupsViewModel extends BaseViewModel {
    /**
     * Filled by LoadGroupsAction with the groups stored in the session after a failed request.
     */
    public final MutableLiveData<List<Groups>> groups = new MutableLiveData<>();

    public GroupsViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    /** Shows the loading state while the groups are fetched. */
    public final void loadFilter() {
        showLoading();
    }
}
