/*
 * Collects an e-mail address and asks ForgotPasswordViewModel to request a reset. The result comes
 * back through two LiveData fields. A true in emailSent navigates to the e-mail-sent screen, and
 * any text in errorLiveData is shown inline. Observers are tied to viewLifecycleOwner, so they
 * stop when the view goes away.
 */
package com.evrono.infoapps.ui.main.auth.forgot_password

import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import app.extensions.hideKeyboardFromFragment
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentForgotPasswordBinding

/** Forgot password (login and lock screens): the e-mail address, then on to "e-mail sent". */
class ForgotPasswordFragment : BaseMvvmFragment<FragmentForgotPasswordBinding, ForgotPasswordViewModel>() {

    override fun getViewModelClass() = ForgotPasswordViewModel::class.java

    override fun createBinding() = FragmentForgotPasswordBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding ?: return
        styleToolbarTertiary(binding.includeToolbar.toolbar)
        // The send button follows the field's content: it is enabled only while the text is
        // non-blank. An address made only of spaces keeps it disabled.
        binding.forgotPasswordEmail.doAfterTextChanged { text ->
            binding.forgotPasswordBtnSend.isEnabled = !text.isNullOrBlank()
        }
        // The debounced listener guards against double taps sending two requests. The address is
        // trimmed before it is sent.
        binding.forgotPasswordBtnSend.setOnDebouncedClickListener {
            hideKeyboardFromFragment()
            viewModel.requestPasswordReset(binding.forgotPasswordEmail.text.toString().trim())
        }
        // emailSent is reset to false before navigating. Without that, returning to this screen
        // would re-deliver true to the new observer and navigate again.
        viewModel.emailSent.observe(viewLifecycleOwner) { sent ->
            if (sent == true) {
                viewModel.emailSent.value = false
                findNavController().navigate(R.id.startEmailSent)
            }
        }
        // Server refusals arrive as plain text and go through the same inline error path as
        // showError.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message -> showError(message) }
    }

    /**
     * Errors are drawn into the container view. After the view is destroyed, binding is null and
     * the call does nothing.
     */
    override fun showError(errorText: String) {
        binding?.container?.showError(errorText)
    }
}
