/*
 * Click handler for the preview's share action: when the navigation arguments hold an attachment,
 * it puts the attachment's URI in a one-element list, resets the view model's state and launches a
 * download-to-cache coroutine, with the view model's onError as the error handler.
 */
package app.pdfpreview;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.extensions.CommonExtensionsKt;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.messenger.pdf_preview.PdfPreviewFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareClick extends Lambda implements Function1 {
   public final PdfPreviewFragment fragment;

   public ShareClick(PdfPreviewFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object view) {
      Intrinsics.checkNotNullParameter((View)view, "it");
      int initialState = PdfPreviewFragment.INITIAL_STATE;
      PdfPreviewFragment fragment = this.fragment;
      Attachment pdfUri = fragment.getArgs().pdfUri;
      // With no attachment, the click does nothing.
      if (pdfUri != null) {
         MessengerViewModel viewModel = (MessengerViewModel)fragment.getViewModel();
         Uri[] uris = new Uri[]{pdfUri.getUri()};
         ArrayList uriList = new ArrayList<>(java.util.Arrays.asList(uris));
         viewModel.getClass();
         viewModel.resetState();
         ErrorHandlerRef errorHandler = new ErrorHandlerRef(viewModel);
         // The coroutine gets the view model's viewModelScope, which is cancelled when the view
         // model is cleared, so the download is bound to the view model's lifetime rather than to
         // the fragment's view.
         CommonExtensionsKt.launchWithCallbacks(ViewModelKt.getViewModelScope(viewModel), errorHandler, new DownloadFileToCacheCoroutine(viewModel, uriList, null));
      }

      return Unit.INSTANCE;
   }
}
