/*
 * Holds one observable pair of a string and an image URI for the settings screen. It has no logic
 * beyond construction.
 */
package app.ui.settings;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class ImagePickerViewModel extends BaseViewModel {
    public final MutableLiveData<Pair<String, Uri>> pickedImage = new MutableLiveData<>();

    public ImagePickerViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }
}
