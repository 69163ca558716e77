package app.utils

import app.util.DateFormatter
import java.time.LocalDateTime

/** The time stamp written into analytics events, as DateFormatter.formatDateTime gives it. */
val LocalDateTime.dateTimeString: String
    get() = DateFormatter.formatDateTime(this)
