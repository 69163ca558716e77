/*
 * Keeps the signature screen's submit button enabled only while the DrawView reports that
 * something is drawn. ClearSignatureLambda calls it after a clear, and a missing binding or button
 * makes the call do nothing.
 */
package app.news.responsesignature;

import android.view.View;

import com.evrono.ka802800048782.databinding.ResponseSignatureBinding;

import com.evrono.infoapps.ui.main.news.response_signature.ResponseSignatureFragment;
import com.evrono.infoapps.ui.views.DrawView;

public final class SignatureDrawListener implements DrawView.OnDrawInListener {
    public final ResponseSignatureFragment fragment;

    public SignatureDrawListener(ResponseSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawStateChanged(boolean wasDrawnIn) {
        int zeroCode = ResponseSignatureFragment.ZERO_CODE;

        ResponseSignatureBinding binding = (ResponseSignatureBinding) fragment.getBinding();
        View btnSubmit = null;
        if (binding != null) btnSubmit = binding.submitButton;
        if (btnSubmit != null) btnSubmit.setEnabled(wasDrawnIn);
    }
}
