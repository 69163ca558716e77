package app.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import app.ui.base.BaseViewModel
import app.util.DateFormatter
import com.evrono.infoapps.models.LocalCalendar
import com.evrono.infoapps.ui.views.ExpandableTextView
import com.evrono.ka802800048782.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import session.SessionHolder
import java.time.LocalDate
import java.time.LocalDateTime

// Helpers of the calendar and event screens.

/** The time of [value] as the event screens show it; "" without a time. */
fun Context.getTime(value: LocalDateTime?): String = value?.let { DateFormatter.formatTime(this, it) }.orEmpty()

/** The calendar day of a date, for comparing days. */
fun LocalDate?.normalizeDay(): LocalDate? = this

/** Tells the server the event was read (events/markasreadv2). */
fun BaseViewModel.markEventSeen(context: Context, eventId: String) {
    launch { SessionHolder.getMainProvider(context).removeDevice(eventId) }
}

/** Collapses the text to its first line and hides the toggle until the next text is laid out. */
fun ExpandableTextView.resetExpandState() {
    binding.textView.maxLines = 1
    binding.imageView.rotation = 0f
    binding.imageView.visibility = View.GONE
}

/**
 * Lets the user tick device calendars; [onChosen] gets the ticked ones when at least one was
 * ticked and saved. [message] is the dialog's subtitle.
 */
fun Activity.showCalendarChoiceDialog(
    title: String,
    message: String,
    calendars: List<LocalCalendar>,
    onChosen: (List<LocalCalendar>) -> Unit,
) {
    if (isFinishing) return
    val checked = BooleanArray(calendars.size)
    MaterialAlertDialogBuilder(this)
        .setTitle("$title\n$message")
        .setMultiChoiceItems(calendars.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
            checked[which] = isChecked
        }
        .setPositiveButton(R.string.save) { _, _ ->
            calendars.filterIndexed { index, _ -> checked[index] }.takeIf { it.isNotEmpty() }?.let(onChosen)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
