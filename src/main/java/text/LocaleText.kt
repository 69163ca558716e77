package text

import java.util.Locale

/** The text trimmed and begun in upper case by the rules of the current locale ("français" → "Français"). */
val String.trimFormatToLocale: String
    get() = trim().replaceFirstChar { it.titlecase(Locale.getDefault()) }
