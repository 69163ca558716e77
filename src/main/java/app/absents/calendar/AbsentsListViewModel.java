package app.absents.calendar;

import android.app.Application;

import androidx.lifecycle.v_2;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.AbsentItem;

import java.util.List;

import app.database.Intrinsics;

/**
 * Holds the status text, the absents list and the loading flag for the absents screen. Each starts
 * with no value until one is set.
 */
public final class AbsentsListViewModel extends BaseViewModel {
    public final v_2<String> status = new v_2<>();
    public final v_2<List<AbsentItem>> absents = new v_2<>();
    public final v_2<Boolean> isLoading = new v_2<>();

    public AbsentsListViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
