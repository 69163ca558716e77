/*
 * Collects an identification number, asks the view model to resolve it to an association, and
 * moves on to the confirmation screen with the result. The button stays disabled until the input
 * holds text, and a click shows loading and then launches sendAssociationId through the view
 * model. initViews ties the view model's error and result LiveData to the view lifecycle. Errors
 * are shown on the container, and an association result triggers navigation.
 */
package com.evrono.infoapps.ui.main.signup.enter_id_number

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.observeOnce
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.signup.idnumber.ConfirmAssociationAction
import app.signup.idnumber.EnterIdNumberFragmentArgs
import app.signup.idnumber.EnterIdNumberViewModel
import app.signup.idnumber.sendAssociationId
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentEnterIdNumberBinding
import app.ui.calendar.FocusChangeListener
import com.evrono.infoapps.models.AssociationId
import com.evrono.ka802800048782.R

class EnterIdNumberFragment : BaseMvvmFragment<
        FragmentEnterIdNumberBinding,
        EnterIdNumberViewModel
        >() {

    override fun getViewModelClass() = EnterIdNumberViewModel::class.java

    private val navArgs: EnterIdNumberFragmentArgs by navArgs()

    override fun createBinding() =
        FragmentEnterIdNumberBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarTertiary(binding?.includeToolbar?.toolbar)
        binding?.includeToolbar?.progressBar?.progress = 1
        binding?.enterIdNumberBtn?.setOnDebouncedClickListener {
            // The text is read when the button is clicked, so the request uses the current input
            // rather than a value captured when the listener was attached.
            val idNumber = binding?.enterIdNumberInput?.text.toString()
            viewModel.showLoading()
            viewModel.launch {
                viewModel.sendAssociationId(idNumber)
            }
        }
        binding?.enterIdNumberInput?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any non-empty text enables the button, even text made only of spaces, and
                    // clearing the field disables it again.
                    binding?.enterIdNumberBtn?.isEnabled = s.toString().isEmpty().not()
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?, start: Int, count: Int, before: Int
                ) = Unit
            })

        binding?.enterIdNumberInput?.onFocusChangeListener = FocusChangeListener(3, this)
    }

    override fun initViews() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message -> showError(message) }
        // Each field of the result is copied in constructor order into a new AssociationId. This
        // screen's isAddAssociation argument is passed on as idNumberSource, so the confirmation
        // step receives the add-versus-register choice it needs to pick its next destination.
        observeOnce(viewModel.associationIdResult, viewLifecycleOwner) {
            findNavController().navigate(
                ConfirmAssociationAction(
                    associationId = AssociationId(
                        it.appName, it.image, it.id, it.name, it.useChildName,
                        it.useReceiveEmails, it.agb, it.groups,
                        it.appUsersPrivacyPolicyUrl, it.appUsersTermsAndConditionsUrl, it.type
                    ), confirmAssociationTitle =
                    R.string.registration_confirm_organisation_title,
                    idNumberSource = navArgs.isAddAssociation
                )
            )
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
