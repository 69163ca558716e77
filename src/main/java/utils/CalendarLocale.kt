package utils

import android.content.Context
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/** The seven days of the week, starting with the first day of the week of the default locale. */
fun localizedDaysOfWeek(): List<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    return (0L until 7L).map { firstDayOfWeek.plus(it) }
}

/** The locale the context's resources are shown in. */
fun Context.getLocale(): Locale = resources.configuration.locales[0]
