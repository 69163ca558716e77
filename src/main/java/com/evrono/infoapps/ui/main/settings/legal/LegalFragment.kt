/*
 * Builds the legal screen in settings. For each document it picks which link row to show from the
 * session's admin flag and stored URLs, then wires each row to a click handler that receives this
 * fragment. onViewCreated sets visibility and listeners, while initViews observes the ViewModel's
 * pdfUrl once and navigates to the PDF viewer with that URL. Settings come from a shared session
 * storage that is created on first use.
 */
package com.evrono.infoapps.ui.main.settings.legal

import android.os.Bundle
import android.view.View
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.legal.LegalViewModel
import app.ui.substitutionplan.PdfViewerAction
import app.legal.PrivacyPolicyAdminClick
import app.legal.PrivacyPolicyOrganisationClick
import app.legal.PrivacyPolicyEvroNoClick
import app.legal.UseConditionsAdminClick
import app.legal.UseConditionsOrganisationClick
import app.legal.UseConditionsEvroNoClick
import app.session.SessionStorage
import session.SessionHolder
import app.ui.base.BaseMvvmFragment
import androidx.navigation.fragment.findNavController
import com.evrono.ka802800048782.databinding.FragmentLegalBinding
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R

class LegalFragment : BaseMvvmFragment<FragmentLegalBinding, LegalViewModel>() {
    override fun getViewModelClass() = LegalViewModel::class.java

    /**
     * Resolved on first read: reuses SessionHolder.storage, or builds one from the context and
     * stores it in the holder so later readers share it. If context is null at that first read,
     * the value stays null, so every admin check is false.
     */
    val settings: SessionStorage? by lazy {
        context?.let {
            SessionHolder.storage ?: SessionStorage(it).also { storage -> SessionHolder.storage = storage }
        }
    }

    override fun createBinding(): FragmentLegalBinding = FragmentLegalBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.toolbar as MaterialToolbar?)

        binding?.run {
            // Check if URLs are set in SharedPreferences
            val privacyPolicyAdmin = if(settings?.isAdmin().isTrue()) settings?.prefs?.getString("adminPrivacyPolicyUrl", "").isNullOrEmpty()
            else settings?.prefs?.getString("appUsersPrivacyPolicyUrl", "").isNullOrEmpty()

            // Despite the names, both flags are true when the matching URL is missing or empty,
            // and the admin flag picks which preference key is read.
            val useConditionsAdmin = if(settings?.isAdmin().isTrue()) settings?.prefs?.getString("adminTermsAndConditions", "").isNullOrEmpty()
            else settings?.prefs?.getString("appUsersTermsAndConditionsUrl", "").isNullOrEmpty()


            // Set visibility based on URL availability; the Stay Informed documents are shown when no URL is set
            legalPrivacyPolicyEvroNo.visibility = if (privacyPolicyAdmin) View.VISIBLE else View.GONE
            // Each document shows exactly one row: the fallback row when its flag is true,
            // otherwise the admin row for admins or the organisation row for others. For example,
            // an admin with an empty privacy URL sees only the fallback privacy row; once a URL is
            // set, only the admin privacy row shows.
            legalUseConditionsEvroNo.visibility = if (useConditionsAdmin) View.VISIBLE else View.GONE
            legalPrivacyPolicyAdmin.visibility = if (settings?.isAdmin().isTrue() && !privacyPolicyAdmin) View.VISIBLE else View.GONE
            legalUseConditionsAdmin.visibility = if (settings?.isAdmin().isTrue() && !useConditionsAdmin) View.VISIBLE else View.GONE
            legalPrivacyPolicyOrganisation.visibility = if (!settings?.isAdmin().isTrue() && !privacyPolicyAdmin) View.VISIBLE else View.GONE
            legalUseConditionsOrganisation.visibility = if (!settings?.isAdmin().isTrue() && !useConditionsAdmin) View.VISIBLE else View.GONE
        }

        // Listeners are set on all six rows, including hidden ones, so whichever row is visible
        // responds, and each handler gets this fragment as its argument.
        binding?.run {
            // Set listeners for click events
            legalPrivacyPolicyEvroNo.setOnDebouncedClickListener(PrivacyPolicyEvroNoClick(this@LegalFragment))
            legalUseConditionsEvroNo.setOnDebouncedClickListener(UseConditionsEvroNoClick(this@LegalFragment))
            legalPrivacyPolicyAdmin.setOnDebouncedClickListener(PrivacyPolicyAdminClick(this@LegalFragment))
            legalUseConditionsAdmin.setOnDebouncedClickListener(UseConditionsAdminClick(this@LegalFragment))
            legalPrivacyPolicyOrganisation.setOnDebouncedClickListener(PrivacyPolicyOrganisationClick(this@LegalFragment))
            legalUseConditionsOrganisation.setOnDebouncedClickListener(UseConditionsOrganisationClick(this@LegalFragment))
        }
    }

    /**
     * observeOnce means only the first emitted URL opens the viewer, passing the PDF title and
     * document label as strings.
     */
    override fun initViews() {
        // Open the PDF viewer for the document URL from the ViewModel
        viewModel.pdfUrl.observeOnce(viewLifecycleOwner) { fileUrl: String ->
            findNavController().navigate(
                PdfViewerAction(R.string.pdf_title, fileUrl, getString(R.string.document))
            )
        }
    }

    /**
     * Errors show on the layout's container, and nothing shows while the binding is null.
     */
    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

}
