/*
 * Holds image picker state shared with the loading coroutines: a count of images loaded so far,
 * which sets where the next query starts, and two LiveData streams, one for a fresh first page and
 * one for appended pages.
 */
package app.imagepicker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.Attachment;

import java.util.List;

public final class ImagePickerViewModel extends BaseViewModel {
    public int loadedCount;
    public final MutableLiveData<List<Attachment>> recentImages = new MutableLiveData<List<Attachment>>();
    public final MutableLiveData<List<Attachment>> moreImages = new MutableLiveData<List<Attachment>>();

    public ImagePickerViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter((Object) app, "app");
    }

}
