package language

import java.util.Locale

/** Orders locales by their language name as the user reads it. */
class LanguageComparator : Comparator<Locale> {
    override fun compare(first: Locale, second: Locale): Int =
        first.displayLanguage.compareTo(second.displayLanguage, ignoreCase = true)
}
