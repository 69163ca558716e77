package app.legal

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.ui.main.settings.legal.LegalFragment
import com.evrono.ka802800048782.R

/** The app's own conditions of use (no organisation document stored): opens its page in the web viewer. */
class UseConditionsEvroNoClick(private val fragment: LegalFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val url = fragment.settings?.prefs?.getString("globalTermsAndConditions", "").orEmpty()
        fragment.findNavController().navigate(
            R.id.startWebViewerFragment,
            bundleOf("label" to R.string.conditions_of_use_stay_informed, "url" to url, "isSharingAvailable" to true)
        )
    }
}
