package language

import android.widget.CompoundButton
import app.extensions.setAppLocale
import com.evrono.infoapps.ui.main.settings.language_settings.LanguageSettingsFragment
import java.util.Locale

/**
 * A language row turned on: stores the translation language, or stores, applies and sends the app
 * language; then tells the host, which redraws its texts in it.
 */
class LanguageCheckedListener(
    private val fragment: LanguageSettingsFragment,
    private val locale: Locale
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        if (fragment.args.isTranslation) {
            fragment.viewModel.selectTranslationLanguage(locale.language)
        } else {
            fragment.viewModel.selectLanguage(locale.language)
            button.context.setAppLocale(locale)
        }
        fragment.callbacks?.onSearch(locale.language)
    }
}
