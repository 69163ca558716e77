/*
 * Shows the error text that a WorkManager job put in its output data on an image or PDF preview
 * fragment. The kind field picks the fragment type: 0 means ImagePreviewFragment and any other
 * value PdfPreviewFragment, so it must match the target passed in or the cast throws
 * ClassCastException.
 */
package app.messenger;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.ui.base.BaseMvvmFragment;

import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;
import com.evrono.infoapps.ui.main.messenger.pdf_preview.PdfPreviewFragment;


import kotlin.jvm.internal.Intrinsics;

public final class ErrorObserver implements Observer {

    public final int kind;
    public final BaseMvvmFragment target;

    public ErrorObserver(BaseMvvmFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object p1) {
        final int kind = this.kind;
        final BaseMvvmFragment target = this.target;
        // Both branches read the "error" string from the WorkInfo output; when that key is absent
        // or not a string, getString returns null and nothing is shown.
        switch (kind) {
            case 0: {
                ImagePreviewFragment this$0 = (ImagePreviewFragment) target;
                WorkInfo it = (WorkInfo) p1;
                final int INITIAL_PAGE = ImagePreviewFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                String errorMsg = it.getOutputData().getString("error");
                if (errorMsg != null) this$0.showError(errorMsg);
                break;
            }
            default: {
                PdfPreviewFragment this$0 = (PdfPreviewFragment) target;
                WorkInfo it = (WorkInfo) p1;
                final int INITIAL_STATE = PdfPreviewFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                String errorMsg = it.getOutputData().getString("error");
                if (errorMsg != null) this$0.showError(errorMsg);
                break;
            }
        }
    }
}
