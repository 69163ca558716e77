/*
 * View model for the PDF viewer that adds nothing to BaseViewModel. Its only addition is a null
 * check on the Application, made after super(app) has already run.
 */
package pdfviewer;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseViewModel;

public final class PdfViewerViewModel extends BaseViewModel {
   public PdfViewerViewModel(Application app) {
      super(app);
      Intrinsics.checkNotNullParameter(app, "app");
   }
}
