/*
 * Shows a screen for editing the user's first and last name. It fills both fields from a shared
 * session store and shows a save menu item only while the names differ from the stored ones.
 * onViewCreated styles the toolbar, registers the menu provider, fills the fields and attaches one
 * text watcher to the edit fields. isProfileChanged decides whether saveMenuItem is visible. When
 * the view model emits a password state, initViews refills the fields and shows a success message.
 * createBinding builds the typed binding by hand and throws if a required view is absent.
 */
package com.evrono.infoapps.ui.main.settings.personal_detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseMvvmFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evrono.ka802800048782.R
import app.ui.binding.FragmentPersonalDetailsBinding
import com.evrono.ka802800048782.databinding.IncludeToolbarBinding
import app.extensions.collectChildrenOfType
import app.extensions.observeNonNull
import app.extensions.showError
import app.extensions.showSuccess
import personaldetails.PersonalDetailsMenuCallback
import personaldetails.PersonalDetailsViewModel
import personaldetails.ProfileTextWatcher
import session.SessionHolder
import app.session.SessionStorage
import androidx.viewbinding.ViewBindings

class PersonalDetailsFragment : BaseMvvmFragment<ViewBinding, PersonalDetailsViewModel>() {

    override fun getViewModelClass() = PersonalDetailsViewModel::class.java
    @JvmField
    var saveMenuItem: MenuItem? = null

    /**
     * Resolves the store on first access. It reuses SessionHolder.instance, or creates a
     * SessionStorage from the context and publishes it to the holder so later readers share it.
     * The value is null if the fragment had no context at that moment.
     */
    private val profileStoreLazy = lazy {
        context?.let { ctx ->
            SessionHolder.instance
                ?: SessionStorage(ctx).also { SessionHolder.instance = it }
        }
    }

    override fun initViews() {
        val vm = viewModel

        // Each non-null passwordState value refills the fields from the view model's store before
        // save visibility is recomputed, so isProfileChanged sees the refreshed text.
        observeNonNull(vm.passwordState, viewLifecycleOwner) { state ->
            val userData = vm.profileStore()
            val firstName = userData.firstName
            val lastName = userData.lastName
            val sb = binding as FragmentPersonalDetailsBinding?
            sb?.firstName?.setText(firstName)
            sb?.lastName?.setText(lastName)
            saveMenuItem?.isVisible = isProfileChanged()
            sb?.container?.let { container ->
                container.showSuccess(getString(R.string.account_settings_edit_profile_info_success))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sb = binding as FragmentPersonalDetailsBinding?

        val toolbar = sb?.includeToolbar?.toolbar as MaterialToolbar?
        styleToolbarPrimary(toolbar)

        // Because the provider is tied to viewLifecycleOwner and RESUMED, the menu is present only
        // while the fragment is resumed and is removed with the view, so recreated views do not
        // stack providers.
        activity?.addMenuProvider(
            PersonalDetailsMenuCallback(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        val userData = profileStoreLazy.value
        val firstName = userData?.firstName
        val lastName = userData?.lastName

        sb?.firstName?.setText(firstName)
        sb?.lastName?.setText(lastName)

        // Collects every EditText under the scroll container; a null binding or container gives an
        // empty list and no watcher is attached. All fields share one watcher instance.
        val editTexts = sb?.container?.let { container ->
            ArrayList<EditText>().also { container.collectChildrenOfType(it, EditText::class.java) }
        } ?: emptyList()
        val watcher = ProfileTextWatcher(this)
        editTexts.forEach { editText ->
            editText.addTextChangedListener(watcher)
        }
    }

    // True only when both names are filled in and differ from the stored ones.
    fun isProfileChanged(): Boolean {
        val sb = binding as FragmentPersonalDetailsBinding?
        if (sb?.firstName?.text?.trim().isNullOrEmpty()) return false
        if (sb?.lastName?.text?.trim().isNullOrEmpty()) return false
        val currentFirstName = sb?.firstName?.text?.toString()
        val currentLastName = sb?.lastName?.text?.toString()
        val userData = profileStoreLazy.value
        val storedFirstName = userData?.firstName
        val storedLastName = userData?.lastName
        // The text is compared untrimmed: with stored names Ann and Lee, typing "Lee " makes
        // isSame false and the method returns true.
        val isSame = (currentFirstName == storedFirstName) && (currentLastName == storedLastName)
        return !isSame
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_personal_details, null, false)
        // Id of the view currently looked up, reported if it is missing.
        var missingId = R.id.container
        // The lookups run in nesting order, so only the first absent view is named; a missing
        // personalTvLastName is reported even if its container is also absent.
        val container = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.container)
        if (container != null) {
            missingId = R.id.includeToolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.includeToolbar)
            if (toolbarView != null) {
                val includeToolbar = IncludeToolbarBinding.bind(toolbarView)
                missingId = R.id.personalTvFirstName
                val firstNameView =
                    ViewBindings.findChildViewById<TextInputEditText>(view, R.id.personalTvFirstName)
                if (firstNameView != null) {
                    missingId = R.id.personalTvFirstNameContainer
                    if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.personalTvFirstNameContainer) != null) {
                        missingId = R.id.personalTvLastName
                        val lastNameView =
                            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.personalTvLastName)
                        if (lastNameView != null) {
                            missingId = R.id.personalTvLastNameContainer
                            if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.personalTvLastNameContainer) != null) {
                                // The TextInputLayout wrappers must exist but are not kept; the
                                // binding holds the root, container, toolbar binding and the two
                                // edit fields.
                                return FragmentPersonalDetailsBinding(
                                    view as ConstraintLayout,
                                    container,
                                    includeToolbar,
                                    firstNameView,
                                    lastNameView
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/entry form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showError(error: String) {
        (binding as FragmentPersonalDetailsBinding?)?.let { sb ->
            sb.container?.showError(error)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
