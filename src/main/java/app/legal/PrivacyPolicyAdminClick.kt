package app.legal

import android.view.View
import com.evrono.infoapps.ui.main.settings.legal.LegalFragment

/** The privacy policy stored for admins: downloads it and opens it in the PDF viewer. */
class PrivacyPolicyAdminClick(private val fragment: LegalFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val url = fragment.settings?.prefs?.getString("adminPrivacyPolicyUrl", "").orEmpty()
        fragment.viewModel.getPdfFile(url, "privacy_policy.pdf")
    }
}
