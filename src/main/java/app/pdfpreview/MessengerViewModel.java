/*
 * View model for the messenger PDF preview that extends BaseViewModel with one LiveData holding a
 * list of attachment strings for observers to watch.
 */
package app.pdfpreview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessengerViewModel extends BaseViewModel {
   public final MutableLiveData<List<String>> attachmentsResult = new MutableLiveData<>();

   public MessengerViewModel(Application app) {
      super(app);
      Intrinsics.checkNotNullParameter(app, "app");
   }
}
