package app.ui.settings;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.v_2;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.i_2;

/**
 * Its only state is the picked image, held with a String alongside its Uri.
 */
public final class ImagePickerViewModel extends BaseViewModel {
    public final v_2<i_2<String, Uri>> pickedImage = new v_2<>();

    public ImagePickerViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }
}
