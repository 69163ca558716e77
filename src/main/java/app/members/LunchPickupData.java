/*
 * Adds no state to BaseViewModel; the constructor rejects a null Application only after super has
 * received it.
 */
package app.members;

import android.app.Application;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LunchPickupData extends BaseViewModel {
    public LunchPickupData(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
