package calendars

import app.extensions.fetchAvailableCalendars
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selectdialog.SelectItem

/** Reads the device calendars (calendar permission granted) and lists them, the chosen ones selected. */
fun CheckCalendarPermissionsJob(viewModel: DefaultCalendarsViewModel): suspend CoroutineScope.() -> Unit = {
    val found = withContext(Dispatchers.IO) { fetchAvailableCalendars(viewModel.context) }
    viewModel.calendars.value = found.map { SelectItem(it, it.id in viewModel.selectedIds) }
    viewModel.updateState()
}
