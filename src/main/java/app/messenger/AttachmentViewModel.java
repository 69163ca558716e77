package app.messenger;

import android.app.Application;

import androidx.lifecycle.v_2;

import app.ui.base.BaseViewModel;

import java.util.List;

/**
 * View model the image preview share action casts to; holds a list of URL strings in urls.
 */
public final class AttachmentViewModel extends BaseViewModel {

    public final v_2<List<String>> urls = new v_2<>();

    public AttachmentViewModel(Application app) {
        super(app);
    }
}
