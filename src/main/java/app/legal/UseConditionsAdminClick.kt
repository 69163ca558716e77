package app.legal

import android.view.View
import com.evrono.infoapps.ui.main.settings.legal.LegalFragment

/** The conditions of use stored for admins: downloads it and opens it in the PDF viewer. */
class UseConditionsAdminClick(private val fragment: LegalFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val url = fragment.settings?.prefs?.getString("adminTermsAndConditions", "").orEmpty()
        fragment.viewModel.getPdfFile(url, "conditions_of_use.pdf")
    }
}
