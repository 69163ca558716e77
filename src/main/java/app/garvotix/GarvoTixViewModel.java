package app.garvotix;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model that exposes a message stream. messageLiveData starts with no value, so observers
 * receive nothing until one is posted.
 */
public final class GarvoTixViewModel extends BaseViewModel {
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    /** True while a save request is on its way. */
    public final MutableLiveData<Boolean> visibilityLiveData = new MutableLiveData<>();
    /** The message of a save request the server refused or that failed. */
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public GarvoTixViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }
}
