package app.messenger;

import androidx.lifecycle.w_2;

import app.ui.base.BaseMvvmFragment;

import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;
import com.evrono.infoapps.ui.main.messenger.pdf_preview.PdfPreviewFragment;

import e2.n_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class serves both preview fragments; kind decides which fragment type target is
 * cast to.
 */
public final class ErrorObserver implements w_2 {

    public final int kind;
    public final BaseMvvmFragment target;

    public ErrorObserver(BaseMvvmFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(Object p1) {
        final int kind = this.kind;
        final BaseMvvmFragment target = this.target;
        // Kind 0 needs an ImagePreviewFragment and any other kind a PdfPreviewFragment. A
        // mismatched target throws ClassCastException at the cast.
        switch (kind) {
            case 0: {
                ImagePreviewFragment this$0 = (ImagePreviewFragment) target;
                n_2 it = (n_2) p1;
                final int INITIAL_PAGE = ImagePreviewFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // A null result shows nothing and leaves the screen as it is.
                String errorMsg = it.c.b("error");
                if (errorMsg != null) this$0.showError(errorMsg);
                break;
            }
            default: {
                PdfPreviewFragment this$0 = (PdfPreviewFragment) target;
                n_2 it = (n_2) p1;
                final int INITIAL_PAGE = PdfPreviewFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                String errorMsg = it.c.b("error");
                if (errorMsg != null) this$0.showError(errorMsg);
                break;
            }
        }
    }
}
