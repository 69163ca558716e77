package app.lunchmenu;

import android.app.Application;

import androidx.lifecycle.v_2;

import app.ui.base.BaseViewModel;

import app.database.l_2;

import com.evrono.infoapps.models.LorvaTraItem;

import java.util.List;

/**
 * ViewModel for the food plan screen.
 */
public final class LorvaTraViewModel extends BaseViewModel {
    /**
     * Each piece of screen state has its own holder, so the two item lists are updated separately.
     */
    public final v_2<String> messageData = new v_2<>();
    public final v_2<List<LorvaTraItem>> planItemsData = new v_2<>();
    public final v_2<List<LorvaTraItem>> otherPlanItemsData = new v_2<>();
    public final v_2<Boolean> flagData = new v_2<>();

    public int position;

    public LorvaTraViewModel(Application application) {
        super(application);
        l_2.f(application, "app");
    }
}
