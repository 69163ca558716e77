/*
 * Link handler for the PDF view that lets the library's default handling open a tapped link, and
 * turns any exception from it into a log entry and a generic unknown-error message shown by the
 * preview fragment.
 */
package app.pdfpreview;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.evrono.infoapps.ui.main.messenger.pdf_preview.PdfPreviewFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class PdfLoadCallback extends DefaultLinkHandler {
   public final PdfPreviewFragment fragment;

   public PdfLoadCallback(PdfPreviewFragment fragment, PDFView pdfView) {
      super(pdfView);
      this.fragment = fragment;
   }

   @Override
   public void handleLinkEvent(LinkTapEvent event) {
      try {
         super.handleLinkEvent(event);
      } catch (Exception e) {
         // The throwable is logged with no tag or message; the user sees only the localized
         // unknown-error text, not the exception details.
         Logger2.log((String)null, (String)null, (Throwable)e, 3);
         PdfPreviewFragment fragment = this.fragment;
         String message = fragment.getString(R.string.unknown_error);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.unknown_error)");
         fragment.showError(message);
      }

   }
}
