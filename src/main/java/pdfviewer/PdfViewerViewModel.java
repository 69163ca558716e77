package pdfviewer;

import android.app.Application;

import app.database.l_2;

import app.ui.base.BaseViewModel;

/**
 * Adds nothing to BaseViewModel except the non-null check on app.
 */
public final class PdfViewerViewModel extends BaseViewModel {
   public PdfViewerViewModel(Application app) {
      super(app);
      l_2.f(app, "app");
   }
}
