package calendars

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.LocalCalendar
import selectdialog.SelectItem

/**
 * The device calendars that events are saved to: [calendars] lists them with the chosen ones
 * selected, [selectedIds] is the choice being edited, and the save item shows ([menuVisible]) while
 * it differs from the stored one.
 */
class DefaultCalendarsViewModel(app: Application) : BaseViewModel(app) {
    val selectedIds = ArrayList<String>()
    val calendars = MutableLiveData<List<SelectItem<LocalCalendar>>>()
    val menuVisible = MutableLiveData<Boolean>()
    val savedEvent = MutableLiveData<Boolean>()
    val removedEvent = MutableLiveData<Boolean>()

    /** Starts the edit from the stored choice. */
    fun refreshCalendars() {
        selectedIds.clear()
        selectedIds.addAll(sessionStorage.defaultCalendars)
    }

    fun updateState() {
        menuVisible.value = selectedIds.isNotEmpty() && selectedIds.toSet() != sessionStorage.defaultCalendars
    }

    /** Stores the choice; events are saved to these calendars from now on. */
    fun save() {
        sessionStorage.defaultCalendars = selectedIds.toSet()
        savedEvent.value = true
        updateState()
    }
}
