package app.webviewer;

import android.app.Application;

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
}
