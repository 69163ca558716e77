package app.members;

import android.app.Application;

import app.ui.base.BaseViewModel;

import app.database.l_2;

/**
 * A view model that adds no state of its own beyond BaseViewModel.
 */
public final class LunchPickupData extends BaseViewModel {
    public LunchPickupData(Application app) {
        super(app);
        l_2.f(app, "app");
    }
}
