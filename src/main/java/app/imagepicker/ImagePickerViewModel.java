package app.imagepicker;

import android.app.Application;

import androidx.lifecycle.v_2;

import app.ui.base.BaseViewModel;

import app.database.Intrinsics;

import com.evrono.infoapps.models.Attachment;

import java.util.List;

public final class ImagePickerViewModel extends BaseViewModel {
    /**
     * Number of images fetched so far; a fresh load resets it to 0, and each page grows it.
     */
    public int loadedCount;
    public final v_2<List<Attachment>> recentImages = new v_2<List<Attachment>>();
    public final v_2<List<Attachment>> moreImages = new v_2<List<Attachment>>();

    public ImagePickerViewModel(Application app) {
        super(app);
        Intrinsics.f((Object) app, "app");
    }

}
