/*
 * Holds three LiveData values for the absents list screen: a status message, the list of absent
 * items and a loading flag. It adds no logic of its own beyond BaseViewModel.
 */
package app.absents.calendar;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.AbsentItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AbsentsListViewModel extends BaseViewModel {
    public final MutableLiveData<String> status = new MutableLiveData<>();
    public final MutableLiveData<List<AbsentItem>> absents = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public AbsentsListViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
