/*
 * Clear-button handler of the signature screen. It resets the DrawView's drawn flag, path and any
 * restored bitmap, then redraws the view. It passes the cleared drawn state to the view's draw
 * listener. It also drops the signature bitmap and the encoded signature held in the news details
 * view model.
 */
package app.news.responsesignature;

import android.graphics.Bitmap;
import android.view.View;

import com.evrono.ka802800048782.databinding.ResponseSignatureBinding;

import com.evrono.infoapps.ui.main.news.response_signature.ResponseSignatureFragment;
import com.evrono.infoapps.ui.views.DrawView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearSignatureLambda extends Lambda<Unit> implements Function1<View, Unit> {

    public final ResponseSignatureFragment fragment;

    public ClearSignatureLambda(ResponseSignatureFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter((View) it, "it");

        int zeroCode = ResponseSignatureFragment.ZERO_CODE;

        ResponseSignatureBinding binding = (ResponseSignatureBinding) fragment.getBinding();
        if (binding != null) {
            DrawView signsView = binding.drawView;
            if (signsView != null) {
                // reset the drawing and notify the listener
                signsView.setWasDrawnIn(false);
                // A restored bitmap is swapped for a new blank ARGB_8888 bitmap the size of the
                // view, instead of being left null. A view without a restored bitmap keeps null.
                if (signsView.getRestoredBitmap() != null) {
                    signsView.setRestoredBitmap(null);
                    signsView.setRestoredBitmap(Bitmap.createBitmap(signsView.getWidth(), signsView.getHeight(), Bitmap.Config.ARGB_8888));
                }
                // Resetting the path and then invalidating makes the next draw pass render with no
                // strokes.
                signsView.getPath().reset();
                signsView.invalidate();
                DrawView.OnDrawInListener listener = signsView.getDrawInListener();
                if (listener != null) {
                    // The listener gets the drawn flag just set to false; with
                    // SignatureDrawListener this disables the submit button.
                    listener.onDrawStateChanged(signsView.getWasDrawnIn());
                }
            }
        }

        // These view-model values are cleared even when the binding or the view is missing.
        fragment.getViewModel().signatureBitmap = null;
        fragment.getViewModel().signature = null;

        return Unit.INSTANCE;
    }
}
