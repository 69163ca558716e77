package strings

import java.util.Locale

/** The text with its first letter in upper case, as names of languages are shown in a list. */
fun String.capitalizeFirstLetter(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }

/** The text, or "" for null. */
fun String?.orBlank(): String = this ?: ""
