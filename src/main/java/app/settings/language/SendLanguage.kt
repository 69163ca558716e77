package app.settings.language

import app.settings.editRegistration

/**
 * Sends the newly chosen app language (logins/editregistrationv2), then reports it as sent.
 */
internal suspend fun LanguageSettingsViewModel.sendLanguage(language: String) {
    val latestApiService = apiService()
    val currentLanguage = languageSettings().getLanguage()

    // The chosen language is stored before this runs, so the request's app_language is the new one.
    editRegistration()
    // Runs only after the fetch returns, so a throwing fetch skips it.
    onLanguageSent()
}
