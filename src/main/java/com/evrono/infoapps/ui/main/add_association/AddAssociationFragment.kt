/*
 * Shows a form for joining an association: an optional name field, one checkbox per group from the
 * navigation arguments, a checkbox named elevatorButton, and two buttons that open the privacy
 * policy and the terms. createBinding builds the view binding by hand. onViewCreated fills and
 * wires the form, and initViews observes the view model, whose results drive navigation. The ids
 * of checked groups are kept in selectedGroups, and every checkbox change recomputes whether
 * submit is enabled. Submitting validates the form and starts addAssociation in the view model;
 * its success message or error comes back through the LiveData observed in initViews.
 */
package com.evrono.infoapps.ui.main.add_association

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.TextUtilsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui2.addAssociation
import app.ui2.AddAssociationFragmentArgs
import app.ui2.getPdfFile
import app.ui2.InfoViewModel
import app.ui2.StartAddAssociationCompleteFragment
import app.ui2.StartPdfViewerFrag
import app.ui.base.BaseMvvmFragment
import app.ui.binding.BottomSheetBinding
import com.evrono.ka802800048782.databinding.IncludeToolbarSignupBinding as IncludeToolbarBinding
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.setErrorAndScroll
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import com.evrono.ka802800048782.databinding.ItemRegistrationGroupBinding as NewsFilterRadioButtonBinding
import app.session.SessionStorage
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evrono.infoapps.enums.AssociationType
import com.evrono.ka802800048782.R
import java.util.Locale

class AddAssociationFragment : BaseMvvmFragment<BottomSheetBinding, InfoViewModel>() {

    override fun getViewModelClass(): Class<InfoViewModel> = InfoViewModel::class.java

    /**
     * associationId holds the association itself, not just an id: its groups, type, name flag and
     * document URLs drive the whole form.
     */
    private val args: AddAssociationFragmentArgs by navArgs()

    @JvmField
    var selectedGroups: ArrayList<String>? = null
    // Lazily obtained preferences; null when the fragment had no context at first use
    private val preferences by lazy { context?.let { SessionStorage.getInstance(it) } }

    /**
     * Inflates the layout and resolves each view by id, throwing a NullPointerException that names
     * the missing resource, so a layout mismatch fails here rather than later. The toolbar is an
     * included layout and gets its own binding through bind. The root is cast to
     * CoordinatorLayout, so the layout's root must be one.
     */
    override fun createBinding(): BottomSheetBinding {
        val view = layoutInflater.inflate(R.layout.fragment_add_association, null, false)
        val addAssociationBtnSubmit = view.findViewById<Button>(R.id.addAssociationBtnSubmit)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationBtnSubmit)))
        val addAssociationGroupListContainer = view.findViewById<LinearLayout>(R.id.addAssociationGroupListContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationGroupListContainer)))
        val addAssociationLegalCheck = view.findViewById<CheckBox>(R.id.addAssociationLegalCheck)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationLegalCheck)))
        val addAssociationPrivacyPolicy = view.findViewById<Button>(R.id.addAssociationPrivacyPolicy)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationPrivacyPolicy)))
        val addAssociationTxtChildName = view.findViewById<TextInputEditText>(R.id.addAssociationTxtChildName)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationTxtChildName)))
        val addAssociationTxtChildNameContainer = view.findViewById<TextInputLayout>(R.id.addAssociationTxtChildNameContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationTxtChildNameContainer)))
        val addAssociationTxtGroupsList = view.findViewById<TextView>(R.id.addAssociationTxtGroupsList)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationTxtGroupsList)))
        val addAssociationTxtTitleGroupsList = view.findViewById<TextView>(R.id.addAssociationTxtTitleGroupsList)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationTxtTitleGroupsList)))
        val addAssociationUseConditions = view.findViewById<Button>(R.id.addAssociationUseConditions)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.addAssociationUseConditions)))
        val bottomContainer = view.findViewById<LinearLayout>(R.id.bottomContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.bottomContainer)))
        val includeToolbarView = view.findViewById<View>(R.id.includeToolbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.includeToolbar)))
        val includeToolbar: IncludeToolbarBinding = IncludeToolbarBinding.bind(includeToolbarView)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scrollContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.scrollContainer)))
        return BottomSheetBinding(
            view as CoordinatorLayout,
            addAssociationBtnSubmit,
            addAssociationGroupListContainer,
            addAssociationLegalCheck,
            addAssociationPrivacyPolicy,
            addAssociationTxtChildName,
            addAssociationTxtChildNameContainer,
            addAssociationUseConditions,
            includeToolbar,
            scrollView
        )
    }

    override fun initViews() {
        // The success message from addAssociation opens the completion screen with a
        // congratulations title; this and the PDF result use observeOnce, while errors use a plain
        // observer.
        observeOnce((viewModel as InfoViewModel).messageLiveData, viewLifecycleOwner) { message ->
            findNavController().navigate(
                StartAddAssociationCompleteFragment(
                    R.string.congratulations,
                    message
                )
            )
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { message -> showError(message) }
        // Receives the document fetched by getPdfFile, which either document button can start, and
        // opens it in the PDF viewer with a generic document title.
        observeOnce((viewModel as InfoViewModel).pdfFileLiveData, viewLifecycleOwner) { pdfUrl ->
            val navController = findNavController()
            val title = getString(R.string.document)
            val startPdfViewerFragment =
                StartPdfViewerFrag(R.string.pdf_title, pdfUrl, title)
            navController.navigate(startPdfViewerFragment)
        }
    }

    /**
     * Errors are shown on topMeterView, the same view that setErrorAndScroll receives in the
     * submit handler.
     */
    override fun showError(error: String) {
        binding?.topMeterView?.showError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding?.topMeterToolbar?.toolbar
        styleToolbarTertiary(toolbar)

        binding?.topMeterToolbar?.progressBar?.progress = 3
        // The name field appears only when the association asks for a name. Its hint, like the
        // validation message below, depends on the type: CARE and CLUBS have their own strings,
        // and any other type or a null association falls back to the child wording.
        binding?.storyContainer?.isVisible = args.associationId?.useChildName.isTrue()
        binding?.storyContainer?.hint = getString(
            when (args.associationId?.associationType) {
                AssociationType.CARE -> R.string.registration_resident_name
                AssociationType.CLUBS -> R.string.registration_member_name
                else -> R.string.registration_child_name
            }
        )

        // Created only once per fragment instance; later passes through onViewCreated empty the
        // existing list, since the checkboxes below are rebuilt unchecked.
        if (selectedGroups == null) {
            selectedGroups = ArrayList()
        } else {
            selectedGroups?.clear()
        }

        // Removing the old views first stops the checkbox list from doubling when the view is
        // created again for the same fragment.
        binding?.cityRadioGroup?.removeAllViews()
        // Adds one checkbox per group. A null association or group list adds none, so submitting
        // always fails the group check.
        args.associationId?.groups?.forEach { group ->

            NewsFilterRadioButtonBinding.inflate(layoutInflater).apply {
                // Prefix the name with a direction mark matching the locale
                checkBox.text = (if (
                    TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
                ) "\u200E" else "\u200F") + group.name

                // The checkbox takes the direction opposite to the locale's
                checkBox.layoutDirection = if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    View.LAYOUT_DIRECTION_LTR
                ) {
                    View.LAYOUT_DIRECTION_RTL
                } else {
                    View.LAYOUT_DIRECTION_LTR
                }

                // A group id is stored as a string, so id 7 becomes "7". Unchecking removes it, so
                // the list mirrors the checked boxes, and the submit state is recomputed after
                // each change.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    val groupId = group.id.toString()
                    if (isChecked) {
                        selectedGroups?.add(groupId)
                    } else {
                        selectedGroups?.remove(groupId)
                    }
                    updateSubmitButtonState()
                }
                binding?.cityRadioGroup?.addView(root)
            }
        }

        // Any toggle recomputes the submit state; the checked value is read inside
        // updateSubmitButtonState rather than taken from the listener.
        binding?.elevatorButton?.setOnCheckedChangeListener { _, _ ->
            updateSubmitButtonState()
        }


        binding?.btnUseMyLocation?.setOnDebouncedClickListener {
            // Clearing the previous name error first means a corrected field loses its message on
            // the next tap.
            binding?.storyContainer?.error = null

            // ─── Validation ──────────────────────────────────────────────
            var error = false
            // The name is required only when the field is shown, which depends on the same
            // useChildName flag.
            if (args.associationId?.useChildName.isTrue()) {
                if (binding?.story?.text.isNullOrBlank()) {
                    error = true
                    binding?.storyContainer?.setErrorAndScroll(
                        getString(
                            when (args.associationId?.associationType) {
                                AssociationType.CARE -> R.string.registration_no_resident_name_error
                                AssociationType.CLUBS -> R.string.registration_no_member_name_error
                                else -> R.string.registration_no_child_name_error
                            }
                        ), binding?.topMeterView
                    )
                }
            }

            // The group error is raised only if the name check passed, so at most one message
            // appears per tap.
            if (!error && selectedGroups?.isEmpty().isTrue()) {
                error = true
                showError(getString(R.string.registration_no_group_chosen_error))
            }
            if (error) return@setOnDebouncedClickListener

            val associationId = args.associationId?.id.toString()
            // Trims the name and sends null when nothing remains. For example, " ab " becomes "ab"
            // and "   " becomes null.
            val childName = binding?.story?.text?.trim()?.ifEmpty { null }?.toString()
            // Group ids are joined with "|", so ["3", "7"] gives "3|7"; the empty fallback applies
            // only when selectedGroups is null.
            val groups = selectedGroups?.joinToString("|") ?: ""
            (viewModel as InfoViewModel).apply {
                showLoading()
                launch {
                    addAssociation(
                        associationId,
                        childName,
                        groups
                    )
                }
            }
        }

        // The label says whose policy will open: the global one when the association has no URL of
        // its own, otherwise the association's.
        binding?.publishButton?.text = getString(
            if (args.associationId?.appUsersPrivacyPolicyUrl.isNullOrEmpty()) {
                R.string.privacy_policy_stay_informed
            } else {
                R.string.privacy_policy_app_user
            }
        )
        // Opens the association's privacy policy, or the global one stored in the preferences
        binding?.publishButton?.setOnDebouncedClickListener {
            // Without an association URL, the global URL stored under "globalPrivacyPolicyUrl"
            // opens in the web viewer with sharing turned off. If the preferences are unavailable
            // or the key is unset, an empty URL is passed.
            if (args.associationId?.appUsersPrivacyPolicyUrl.isNullOrEmpty()) {

                val navController = findNavController()
                val url = preferences?.prefs?.getString("globalPrivacyPolicyUrl", "") ?: ""
                navController.navigate(R.id.startWebViewerFragment, Bundle().apply {
                    putInt("label", R.string.privacy_policy_stay_informed)
                    putString("url", url)
                    putBoolean("isSharingAvailable", false)
                })
            } else {

                // The association's own document goes through getPdfFile, and the viewer opens
                // later from the pdfFileLiveData observer in initViews.
                val url = args.associationId?.appUsersPrivacyPolicyUrl ?: ""
                val associationTitle = getString(R.string.privacy_policy_app_user)
                (viewModel as InfoViewModel).apply {
                    showLoading()
                    launch {
                        getPdfFile(
                            url,
                            associationTitle
                        )
                    }
                }
            }
        }

        // Works like the privacy policy button, but uses the terms URL and the
        // "globalTermsAndConditions" key.
        binding?.termButton?.text = getString(
            if (args.associationId?.appUsersTermsAndConditionsUrl.isNullOrEmpty()) {
                R.string.conditions_of_use_stay_informed
            } else {
                R.string.conditions_of_use_app_user
            }
        )
        // Opens the association's terms and conditions, or the global ones stored in the preferences
        binding?.termButton?.setOnDebouncedClickListener {
            if (args.associationId?.appUsersTermsAndConditionsUrl.isNullOrEmpty()) {

                val navController: NavController = findNavController()
                val url = preferences?.prefs?.getString("globalTermsAndConditions", "") ?: ""
                navController.navigate(R.id.startWebViewerFragment, Bundle().apply {
                    putInt("label", R.string.conditions_of_use_stay_informed)
                    putString("url", url)
                    putBoolean("isSharingAvailable", false)
                })
            } else {

                val url = args.associationId?.appUsersTermsAndConditionsUrl ?: ""
                val associationTitle = getString(R.string.conditions_of_use_app_user)
                (viewModel as InfoViewModel).apply {
                    showLoading()
                    launch {
                        getPdfFile(
                            url,
                            associationTitle
                        )
                    }
                }
            }
        }

    }

    /** Enables/disables the submit button based on group selection + legal checkbox. */
    fun updateSubmitButtonState() {
        // In this class it runs only from the checkbox listeners, so until the first toggle the
        // submit button keeps the enabled state set by the layout.
        binding?.btnUseMyLocation?.isEnabled =
            !selectedGroups.isNullOrEmpty() && binding?.elevatorButton?.isChecked.isTrue()

    }


    companion object

}
