/*
 * Supplies the PDF preview's options menu: onCreateMenu inflates the PDF menu resource, and
 * onMenuItemSelected handles only the share item, sharing the attachment URL from the fragment's
 * navigation arguments together with its PDF view.
 */
package app.pdfpreview;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;

import app.extensions.CommonExtensionsKt;

import com.evrono.ka802800048782.databinding.FragmentPdfPreviewBinding;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.messenger.pdf_preview.PdfPreviewFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class PdfMenuProvider implements MenuProvider {
   public final PdfPreviewFragment fragment;

   public PdfMenuProvider(PdfPreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onMenuItemSelected(MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      boolean handled;
      // Any other item returns false so that the host or other providers can handle it.
      if (menuItem.getItemId() == R.id.action_share) {
         int initialState = PdfPreviewFragment.INITIAL_STATE;
         PdfPreviewFragment fragment = this.fragment;
         Attachment pdfUri = fragment.getArgs().pdfUri;
         // A null at any step (no attachment, no URL, no activity because the fragment is
         // detached) quietly skips sharing, yet the share item is still reported as handled.
         if (pdfUri != null) {
            String url = pdfUri.getUrl();
            if (url != null) {
               FragmentActivity activity = fragment.getActivity();
               if (activity != null) {
                  FragmentPdfPreviewBinding binding = (FragmentPdfPreviewBinding)fragment.getBinding();
                  // The view argument is null when the fragment's binding is absent.
                  CommonExtensionsKt.sharePdf(activity, url, binding != null ? binding.pdfView : null);
               }
            }
         }

         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void onMenuClosed(Menu menu) {
   }

   @Override
   public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
      menuInflater.inflate(R.menu.menu_pdf, menu);
   }

   @Override
   public void onPrepareMenu(Menu menu) {
   }
}
