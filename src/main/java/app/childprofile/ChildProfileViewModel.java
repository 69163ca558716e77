/*
 * View model for the child profile screen exposing two observable values, an image result pairing
 * a Boolean with a Uri and a loading flag, both holding null until first set.
 */
package app.childprofile;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.ui.base.BaseViewModel;
import kotlin.Pair;

public final class ChildProfileViewModel extends BaseViewModel {
    public final MutableLiveData<Pair<Boolean, Uri>> imageResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public ChildProfileViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }
}
