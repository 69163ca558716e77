package com.evrono.infoapps.ui.main.news.response_signature

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.news.details.NewsDetailsViewModel
import app.news.responsesignature.ClearSignatureLambda
import app.news.responsesignature.SignatureDrawListener
import app.news.responsesignature.SubmitSignatureLambda
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.ResponseSignatureBinding

/**
 * The signature step of a response: the member signs in the draw view, "clear" starts over and
 * "next" stores the signature in the shared view model and opens the confirmation.
 */
class ResponseSignatureFragment : BaseMvvmFragment<ResponseSignatureBinding, NewsDetailsViewModel>() {
    companion object {
        const val ZERO_CODE = 0
    }

    /** The response in progress lives in the activity's view model, shared with the other steps. */
    public override val viewModel: NewsDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[NewsDetailsViewModel::class.java]
    }

    override fun getViewModelClass() = NewsDetailsViewModel::class.java

    override fun createBinding() = ResponseSignatureBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar)
    }

    override fun initViews() {
        binding?.apply {
            drawView.setDrawInListener(SignatureDrawListener(this@ResponseSignatureFragment))
            submitButton.isEnabled = drawView.wasDrawnIn
            clearButton.setOnDebouncedClickListener(action = ClearSignatureLambda(this@ResponseSignatureFragment))
            submitButton.setOnDebouncedClickListener(action = SubmitSignatureLambda(this@ResponseSignatureFragment))
        }
    }

    override fun showError(errorText: String) {
        binding?.root?.let { it.showError(errorText) }
    }
}
