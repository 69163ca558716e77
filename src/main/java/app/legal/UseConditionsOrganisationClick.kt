package app.legal

import android.view.View
import com.evrono.infoapps.ui.main.settings.legal.LegalFragment

/** The conditions of use stored for the organisation's app users: downloads it and opens it in the PDF viewer. */
class UseConditionsOrganisationClick(private val fragment: LegalFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val url = fragment.settings?.prefs?.getString("appUsersTermsAndConditionsUrl", "").orEmpty()
        fragment.viewModel.getPdfFile(url, "conditions_of_use.pdf")
    }
}
