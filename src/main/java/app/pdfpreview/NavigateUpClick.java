/*
 * Click handler for the PDF preview that goes back one step through the fragment's navigation
 * controller.
 */
package app.pdfpreview;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evrono.infoapps.ui.main.messenger.pdf_preview.PdfPreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateUpClick extends Lambda implements Function1 {
   public final PdfPreviewFragment fragment;

   public NavigateUpClick(PdfPreviewFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object view) {
      Intrinsics.checkNotNullParameter((View)view, "it");
      // The NavController is looked up from the fragment's hierarchy; navigateUp returns to the
      // previous destination, and its boolean result is ignored.
      NavHostFragment.findNavController(this.fragment).navigateUp();
      return Unit.INSTANCE;
   }
}
