package app.support

/** A password the account accepts: at least 8 characters with a letter and a digit; null is not one. */
fun String?.isValidPassword(): Boolean =
    this != null && length >= 8 && any { it.isLetter() } && any { it.isDigit() }
