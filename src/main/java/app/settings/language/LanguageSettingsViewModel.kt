package app.settings.language

import android.app.Application
import app.session.SessionStorage
import app.ui.base.BaseViewModel

/** Stores the app or translation language; the app language also goes to the server. */
class LanguageSettingsViewModel(app: Application) : BaseViewModel(app) {

    fun languageSettings(): SessionStorage = sessionStorage()

    /** Keeps [language] as the app language and sends it (logins/editregistrationv2, app_language). */
    fun selectLanguage(language: String) {
        sessionStorage().appLanguage = language
        showLoading()
        launch { sendLanguage(language) }
    }

    fun selectTranslationLanguage(language: String) {
        sessionStorage().translationLanguage = language
    }

    fun onLanguageSent() = hideLoading()
}
