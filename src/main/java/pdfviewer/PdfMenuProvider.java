/*
 * Supplies the PDF viewer's options menu. It inflates menu_pdf and handles the share item by
 * passing the fragment's file path and PDF view to sharePdf. Other items return false so that
 * other menu handlers can take them. The prepare and close callbacks do nothing.
 */
package pdfviewer;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;

import com.evrono.ka802800048782.databinding.FragmentPdfViewerBinding;

import com.evrono.infoapps.ui.main.pdf_viewer.PdfViewerFragment;
import com.evrono.ka802800048782.R;

import app.extensions.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PdfMenuProvider implements MenuProvider {
   public final PdfViewerFragment fragment;

   public PdfMenuProvider(PdfViewerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      boolean handled;
      // The share item is reported as handled even when the file path or the activity is null. In
      // that case the tap silently does nothing.
      if (menuItem.getItemId() == R.id.action_share) {
         PdfViewerFragment owner = this.fragment;
         String filePath = owner.getArgs().filePath;
         if (filePath != null) {
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
               // A null binding passes null as the view to sharePdf instead of skipping the share.
               FragmentPdfViewerBinding binding = (FragmentPdfViewerBinding)owner.getBinding();
               CommonExtensionsKt.sharePdf(activity, filePath, binding != null ? binding.pdfView : null);
            }
         }

         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
      menuInflater.inflate(R.menu.menu_pdf, menu);
   }

   @Override
   public final void onPrepareMenu(Menu menu) {
   }

   @Override
   public final void onMenuClosed(Menu menu) {
   }
}
