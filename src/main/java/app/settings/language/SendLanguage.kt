package app.settings.language

/**
 * Fetches with the current language code and the newly chosen one, then reports it as sent.
 */
internal suspend fun LanguageSettingsViewModel.sendLanguage(language: String) {
    val latestApiService = apiService()
    val currentLanguage = languageSettings().getLanguage()

    latestApiService.fetchDirectoryWithDefaults(
        currentLanguage = currentLanguage,
        language = language
    )
    // Runs only after the fetch returns, so a throwing fetch skips it.
    onLanguageSent()
}
