package app.webviewer;

import android.app.Application;

import app.session.SessionStorage;
import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends BaseViewModel and adds only a null check on the application.
 */
public final class WebViewerViewModelFactory extends BaseViewModel {
    public WebViewerViewModelFactory(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
    }

    /** The session, whose stored language the web pages are shown in. */
    public final SessionStorage getStorage() {
        return getSession();
    }
}
