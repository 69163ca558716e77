package app.legal

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.ui.main.settings.legal.LegalFragment
import com.evrono.ka802800048782.R

/** The app's own privacy policy (no organisation document stored): opens its page in the web viewer. */
class PrivacyPolicyEvroNoClick(private val fragment: LegalFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val url = fragment.settings?.prefs?.getString("globalPrivacyPolicyUrl", "").orEmpty()
        fragment.findNavController().navigate(
            R.id.startWebViewerFragment,
            bundleOf("label" to R.string.privacy_policy_stay_informed, "url" to url, "isSharingAvailable" to true)
        )
    }
}
