package pdfviewer;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.database.l_2;

import binding.PdfViewerBinding;

import com.evrono.infoapps.ui.main.pdf_viewer.PdfViewerFragment;
import com.evrono.ka802800048782.R;

import app.extensions.CommonExtensionsKt;

import n0.y_2;

/**
 * Menu callbacks for the PDF viewer: inflates the PDF menu and handles only the share item.
 */
public final class PdfMenuProvider implements y_2 {
   public final PdfViewerFragment fragment;

   public PdfMenuProvider(PdfViewerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean a(MenuItem menuItem) {
      l_2.f(menuItem, "menuItem");
      boolean handled;
      if (menuItem.getItemId() == R.id.action_share) {
         int defaultValue = PdfViewerFragment.DEFAULT_INT;
         PdfViewerFragment owner = this.fragment;
         String filePath = ((PdfViewerFragmentArgs)owner.viewModel9.getValue()).filePath;
         // Sharing is skipped when there is no file path or no activity.
         if (filePath != null) {
            androidx.fragment.app.y_2 activity = owner.g0();
            if (activity != null) {
               PdfViewerBinding binding = (PdfViewerBinding)owner.binding;
               // A null binding passes a null view to sharePdf.
               CommonExtensionsKt.sharePdf(activity, filePath, binding != null ? binding.pdfView : null);
            }
         }

         // The share item counts as handled even when nothing was shared.
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void c(Menu menu, MenuInflater menuInflater) {
      l_2.f(menu, "menu");
      l_2.f(menuInflater, "menuInflater");
      menuInflater.inflate(R.menu.menu_pdf, menu);
   }

   @Override
   public final void b(Menu menu) {
   }

   @Override
   public final void d(Menu menu) {
   }
}
