package language

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the language screen: its title, and whether it picks the translation language. */
data class LanguageSettingsArgs(val label: Int, val isTranslation: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageSettingsArgs {
            bundle.classLoader = LanguageSettingsArgs::class.java.classLoader
            return LanguageSettingsArgs(bundle.getInt("label"), bundle.getBoolean("isTranslation", false))
        }
    }
}
