/*
 * State holder for the hour plan screen: two observable plan lists, hourPlans and
 * filteredHourPlans, a loading flag and a title, plus a plain selected position.
 */
package app.ui.substitutionplan;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.WelviRaItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WelviRaViewModel extends BaseViewModel {

    public final MutableLiveData<List<WelviRaItem>> hourPlans;
    public final MutableLiveData<List<WelviRaItem>> filteredHourPlans;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<String> title;
    /**
     * Not observable and starts at 0; changing it notifies no observer.
     */
    public int selectedPosition;

    public WelviRaViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.title = new MutableLiveData<>();
        this.hourPlans = new MutableLiveData<>();
        this.filteredHourPlans = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
    }
}
