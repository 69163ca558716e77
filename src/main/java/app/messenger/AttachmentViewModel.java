/*
 * View model holding an observable list of URL strings on top of BaseViewModel.
 */
package app.messenger;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import java.util.List;

public final class AttachmentViewModel extends BaseViewModel {

    public final MutableLiveData<List<String>> urls = new MutableLiveData<>();

    public AttachmentViewModel(Application app) {
        super(app);
    }
}
