/*
 * Builds and checks the sign-up form for one association, which arrives through the navigation
 * arguments. When the view is created, the association sets the name field's visibility and hint,
 * the legal-text links and one check box per group. It also wires listeners to the form's edit
 * texts. On submit, every field is checked. Only when no error remains, and at least one group is
 * chosen, are the trimmed values packed into RegisterDetails and sent through the view model. The
 * observers set up in initViews navigate to the completion or PDF screen, or show errors.
 * selectedGroups is the state shared with the check-box listeners.
 */
package com.evrono.infoapps.ui.main.signup.registration

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.RegisterDetails
import com.evrono.ka802800048782.R
import app.extensions.ClearErrorTextWatcher
import app.extensions.collectChildrenOfType
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.setErrorAndScroll
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentRegistrationBinding
import com.evrono.ka802800048782.databinding.ItemRegistrationGroupBinding as NewsFilterRadioButtonBinding
import settingsactions.SettingsCheckChangeListener
import app.session.SessionStorage
import app.signup.registration.PrivacyPolicyClickAction
import app.signup.registration.RegistrationFocusListener
import app.signup.registration.RegistrationFragmentArgs
import app.signup.registration.RegistrationTextWatcher
import app.signup.registration.RegistrationViewModel
import app.signup.registration.sendRegistration
import app.signup.registration.StartPdfViewerAction
import app.signup.registration.StartRegistrationCompleteAction
import app.signup.registration.TermsClickAction
import app.support.isValidPassword
import java.util.Locale

class RegistrationFragment : BaseMvvmFragment<FragmentRegistrationBinding, RegistrationViewModel>() {

    /**
     * Resolved on first access. If the fragment has no context at that moment, the value stays
     * null for the fragment's lifetime, because lazy caches the first result.
     */
    val sessionStorage by lazy {
        return@lazy context?.let {
            SessionStorage.getInstance(it)
        }
    }

    /**
     * Ids of the groups the user has ticked. Group check boxes and both submit checks read this
     * list. It is only replaced when null, so ticks kept here survive a recreated view.
     */
    @JvmField
    var selectedGroups: ArrayList<String>? = null

    override fun getViewModelClass(): Class<RegistrationViewModel> = RegistrationViewModel::class.java

    /** Public for the click actions of app.signup.registration. */
    public override val viewModel: RegistrationViewModel get() = super.viewModel

    /**
     * Nullable view of the binding, null whenever the base class holds no binding.
     */
    val registrationBinding: FragmentRegistrationBinding? get() = binding

    fun getArgs() = associationArgs

    val associationArgs by navArgs<RegistrationFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region toolbar

        styleToolbarTertiary(binding?.toolbar?.toolbar)
        binding?.toolbar?.progressBar?.progress = 3

        // endregion

        //region association

        binding?.apply {

            // The name field is shown only when the association's useChildName is true. A missing
            // association or flag hides it.
            childNameLayout.visibility =
                if (associationArgs.associationId?.useChildName.isTrue()) View.VISIBLE else View.GONE

            // CARE and CLUBS get their own hint. Any other type, or no association, falls back to
            // the child-name hint.
            val hint = when (associationArgs.associationId?.associationType) {
                AssociationType.CARE -> getString(R.string.registration_resident_name)
                AssociationType.CLUBS -> getString(R.string.registration_member_name)
                else -> getString(R.string.registration_child_name)
            }

            childNameLayout.hint = hint

            // The link text depends on whether the association supplies its own privacy-policy
            // URL. An empty or missing URL selects the stay-informed wording.
            privacyPolicy.text = getString(
                if (associationArgs.associationId?.appUsersPrivacyPolicyUrl.isNullOrEmpty()) R.string.privacy_policy_stay_informed
                else R.string.privacy_policy_app_user
            )

            privacyPolicy.setOnDebouncedClickListener { PrivacyPolicyClickAction(this@RegistrationFragment).invoke(it) }

            // Same choice as the privacy link, keyed on the association's terms-and-conditions
            // URL.
            useConditions.text = getString(
                if (associationArgs.associationId?.appUsersTermsAndConditionsUrl.isNullOrEmpty()) R.string.conditions_of_use_stay_informed
                else R.string.conditions_of_use_app_user
            )

            useConditions.setOnDebouncedClickListener { TermsClickAction(this@RegistrationFragment).invoke(it) }

        }

        //endregion

        // region Parent Edit texts

        val editTexts = binding?.mainContainer?.let { container ->
            ArrayList<View>().apply {
                // Collects every EditText under the main container into the list. A missing
                // container yields an empty list, so no listeners are attached.
                container.collectChildrenOfType(this, EditText::class.java)
            }.filterIsInstance<EditText>()
        } ?: emptyList()

        val textWatcher = RegistrationTextWatcher(this)
        val focusListener = RegistrationFocusListener(this)

        // Every field gets the shared focus listener. The field tagged registerChildName is
        // skipped for the shared text watcher, so only the other fields report typing through it.
        for (editText in editTexts) {

            editText.onFocusChangeListener = focusListener
            if (editText.tag == "registerChildName") {
                continue
            }

            editText.addWatcher(textWatcher)
        }

        // endregion

        //region Email and Password views

        binding?.apply {
            // Each email and password field clears the error on its own TextInputLayout when typed
            // into.
            userName.addWatcher(ClearErrorTextWatcher(userNameLayout))
            userNameConfirm.addWatcher(ClearErrorTextWatcher(userNameConfirmLayout))
            password.addWatcher(ClearErrorTextWatcher(passwordLayout))
            passwordConfirm.addWatcher(ClearErrorTextWatcher(passwordConfirmLayout))
        }

        //endregion

        if (selectedGroups == null)
            selectedGroups = arrayListOf()

        // region Groups

        binding?.groupsContainer?.removeAllViews()

        // One check box per group of the association. No association or no groups leaves the
        // container empty, since it was cleared just before.
        associationArgs.associationId?.groups?.forEach { group ->
            val groupBinding = NewsFilterRadioButtonBinding.inflate(layoutInflater)
            groupBinding.checkBox.apply {
                // the name is prefixed with a directional mark matching the locale
                text = (if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_LTR) "\u200E" else "\u200F") + group.name
                // The check box's layout direction is set opposite to the locale's: left-to-right
                // locales get right-to-left, and vice versa.
                layoutDirection = if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_LTR)
                    View.LAYOUT_DIRECTION_RTL
                else
                    View.LAYOUT_DIRECTION_LTR
                // The checked state is restored from selectedGroups before the listener is
                // attached. Setting isChecked therefore does not trigger the listener for the
                // restored value.
                post {
                    groupBinding.checkBox.isChecked = selectedGroups?.contains(group.id) == true
                    groupBinding.checkBox.setOnCheckedChangeListener(
                        SettingsCheckChangeListener(this@RegistrationFragment, group, 1)
                    )
                }
            }
            binding?.groupsContainer?.addView(groupBinding.root)
        }

        //endregion

        // region signup

        binding?.legacyInfo?.setOnCheckedChangeListener { _, _ ->
            updateSubmitButtonState()
        }

        // Runs all checks in sequence, without stopping at the first failure, so several fields
        // can show errors at once. hasError records whether any failed.
        binding?.submitButton?.setOnDebouncedClickListener {

            var hasError = false
            val scrollContainer = binding?.scrollContainer
            val association = associationArgs.associationId

            val firstNameText = binding?.firstName?.text.toString()
            val lastNameText = binding?.lastName?.text.toString()
            val childNameText = binding?.childName?.text.toString()

            val emailText = binding?.userName?.text.toString()
            val emailConfirmationText = binding?.userNameConfirm?.text.toString()

            val passwordText = binding?.password?.text.toString()
            val passwordConfirmationText = binding?.passwordConfirm?.text.toString()

            // region clear errors

            val textInputLayouts = ArrayList<View>()
            binding?.mainContainer?.collectChildrenOfType(
                textInputLayouts,
                TextInputLayout::class.java
            )

            // Clears errors left from the previous submit before new ones are set.
            for (textInputLayout in textInputLayouts.filterIsInstance<TextInputLayout>()) {
                textInputLayout.error = null
            }

            // endregion

            // region password

            when {

                (passwordConfirmationText.isNotEmpty() && passwordText.isNotEmpty())
                        && (
                        passwordConfirmationText != passwordText
                                ) -> {

                    // Passwords are compared exactly, without trimming. For example, "abc1"
                    // against "abc2" lands here, and the compliance check in the next branch is
                    // then skipped.
                    hasError = true

                    binding?.passwordConfirmLayout?.setErrorAndScroll(
                        getString(R.string.registration_password_confirmation_not_same_error),
                        scrollContainer
                    )

                }

                (passwordConfirmationText.isNotEmpty() && passwordText.isNotEmpty()) -> {

                    // Compliance is checked only when both fields are filled and equal.
                    if (!passwordText.isValidPassword()) {

                        hasError = true

                        binding?.passwordLayout?.setErrorAndScroll(
                            getString(R.string.registration_password_not_compliant_error),
                            scrollContainer
                        )

                    }

                }


            }

            // Checked separately from the when above. An empty confirmation always adds its own
            // error, whatever the password holds.
            if (passwordConfirmationText.isEmpty()) {
                hasError = true
                binding?.passwordConfirmLayout?.setErrorAndScroll(
                    getString(R.string.registration_no_password_confirmation_error),
                    scrollContainer
                )
            }

            if (passwordText.isEmpty()) {
                hasError = true
                binding?.passwordLayout?.setErrorAndScroll(
                    getString(R.string.registration_no_password_error),
                    scrollContainer
                )
            }

            // endregion

            // region Email

            when {

                (emailConfirmationText.isNotBlank() && emailText.isNotBlank())
                        && (
                        emailConfirmationText.lowercase().trim() !=
                                emailText.lowercase().trim()
                                ) -> {

                    hasError = true

                    binding?.userNameConfirmLayout?.setErrorAndScroll(
                        getString(R.string.registration_email_confirmation_not_same_error),
                        scrollContainer
                    )

                }

                // A blank confirmation shows this error. If only the email is blank, neither
                // branch matches, and the check below sets the error.
                emailConfirmationText.isBlank() -> {
                    hasError = true
                    binding?.userNameConfirmLayout?.setErrorAndScroll(
                        getString(R.string.registration_no_email_confirmation_error),
                        scrollContainer
                    )
                }

            }

            if (emailText.isBlank()) {
                hasError = true
                binding?.userNameLayout?.setErrorAndScroll(
                    getString(R.string.registration_no_email_error),
                    scrollContainer
                )
            }

            // endregion

            // region child

            if (
                association?.useChildName.isTrue()
                && childNameText.isBlank()
            ) {

                // A blank name is an error only when the association uses the name field. The
                // error text follows the same type mapping as the hint.
                hasError = true

                binding?.childNameLayout?.setErrorAndScroll(
                    getString(
                        when (association?.associationType) {
                            AssociationType.CARE -> R.string.registration_no_resident_name_error
                            AssociationType.CLUBS -> R.string.registration_no_member_name_error
                            else -> R.string.registration_no_child_name_error
                        }
                    ),
                    scrollContainer
                )

            }

            // endregion

            // region parent

            if (lastNameText.isBlank()) {

                hasError = true

                binding?.lastNameLayout?.setErrorAndScroll(
                    getString(R.string.registration_no_last_name_error),
                    scrollContainer
                )

            }

            if (firstNameText.isBlank()) {

                hasError = true

                binding?.firstNameLayout?.setErrorAndScroll(
                    getString(R.string.registration_no_first_name_error),
                    scrollContainer
                )

            }

            // endregion

            // region Groups

            if (!hasError && selectedGroups.isNullOrEmpty()) {
                // The group check runs only when every field passed. It shows a general error
                // instead of marking a field.
                showError(getString(R.string.registration_no_group_chosen_error))
                hasError = true
            }

            // endregion

            if (!hasError) {

                // Names and email are trimmed and the email lowercased, while the password is kept
                // exactly as typed. Group ids are joined with "|", so ["3", "7"] becomes "3|7",
                // and no selection becomes "".
                val registerDetails = RegisterDetails(
                    objId = association?.id.toString(),
                    firstName = firstNameText.trim(),
                    lastName = lastNameText.trim(),
                    childName = childNameText.trim(),
                    username = emailText.lowercase().trim(),
                    password = passwordText,
                    groups = selectedGroups?.joinToString(separator = "|") ?: "",
                    receiveEmail = "0",
                    agb = "1"
                )

                // Loading is shown before the request starts. The outcome arrives through the
                // observers set up in initViews.
                viewModel.showLoading()
                viewModel.launch {
                    viewModel.sendRegistration(
                        registerDetails
                    )
                }

            }

        }

        //endregion

    }

    override fun createBinding(): FragmentRegistrationBinding =
        FragmentRegistrationBinding.inflate(layoutInflater)

    override fun initViews() {
        // Each error message from the view model is shown at the scroll container.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message -> showError(message) }

        // Navigates to the completion screen, with the congratulations title and the message of
        // the response.
        viewModel.responseLiveData.observeOnce(viewLifecycleOwner) {
            findNavController().navigate(
                StartRegistrationCompleteAction(R.string.congratulations, it.message)
            )
        }

        // Opens the PDF viewer for the URL emitted on messageLiveData.
        viewModel.messageLiveData.observeOnce(viewLifecycleOwner) { fileUrl ->
            findNavController().navigate(
                StartPdfViewerAction(R.string.pdf_title, fileUrl, getString(R.string.document))
            )
        }

    }

    /**
     * Errors are shown at the scroll container instead of the base class's default.
     */
    override fun showError(error: String) {
        binding?.scrollContainer?.showError(error)
    }

    /**
     * Enables submit only when all six text fields hold non-blank text, a group is chosen and
     * legacyInfo is ticked. Any single missing item disables the button. This check uses
     * isNotBlank for the passwords, while submit tests them with isEmpty, so a password of spaces
     * still enables the button.
     */
    fun updateSubmitButtonState() {

        binding?.apply {

            val firstNameText = firstName.text?.isNotBlank() ?: false
            val lastNameText = lastName.text?.isNotBlank() ?: false
            val emailText = userName.text?.isNotBlank() ?: false
            val emailConfirmationText = userNameConfirm.text?.isNotBlank() ?: false

            val passwordText = password.text?.isNotBlank() ?: false
            val passwordConfirmationText = passwordConfirm.text?.isNotBlank() ?: false

            // A null list counts as no group chosen, as does an empty one.
            val groupChosen = selectedGroups?.isEmpty() == false
            val legacyInfoChecked = legacyInfo.isChecked

            val enabled =
                firstNameText &&
                        lastNameText &&
                        emailText &&
                        emailConfirmationText &&
                        passwordText &&
                        passwordConfirmationText &&
                        groupChosen &&
                        legacyInfoChecked

            submitButton.isEnabled = enabled

        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
