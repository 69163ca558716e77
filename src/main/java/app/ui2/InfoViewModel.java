/*
 * Holds a legal-document repository built on the application context and three empty LiveData
 * holders for a message, an error and a PDF file path, none of which is set here.
 */
package app.ui2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.session.LegalRepository;
import app.ui.base.BaseViewModel;

public final class InfoViewModel extends BaseViewModel {
    public final LegalRepository legalRepository;
    public final MutableLiveData<String> messageLiveData;
    public final MutableLiveData<String> errorLiveData;
    /** The local file of a legal document, opened in the PDF viewer. */
    public final MutableLiveData<String> pdfFileLiveData = new MutableLiveData<>();

    public InfoViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        // The application context outlives any single activity, so the repository can be kept as
        // long as the view model.
        Context applicationContext = app.getApplicationContext();
        legalRepository = new LegalRepository(applicationContext);
        messageLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }
}
