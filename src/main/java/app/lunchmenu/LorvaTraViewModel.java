/*
 * Holds the observable state of the food plan screen: a message, two lists of plan items and a
 * boolean flag, plus a selected position. It has no logic beyond construction.
 */
package app.lunchmenu;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.LorvaTraItem;

import java.util.List;

/**
 * ViewModel for the food plan screen.
 */
public final class LorvaTraViewModel extends BaseViewModel {
    public final MutableLiveData<String> messageData = new MutableLiveData<>();
    public final MutableLiveData<List<LorvaTraItem>> planItemsData = new MutableLiveData<>();
    public final MutableLiveData<List<LorvaTraItem>> otherPlanItemsData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flagData = new MutableLiveData<>();

    /**
     * A plain int rather than LiveData, so observers are not told when it changes.
     */
    public int position;

    public LorvaTraViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }
}
