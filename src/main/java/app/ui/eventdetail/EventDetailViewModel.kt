/*
 * Loads one event, optionally translated, and exposes through LiveData both the event and whether
 * it was translated.
 */
package app.ui.eventdetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.calendar.CalendarViewModel
import com.evrono.infoapps.models.EventItem
import java.time.LocalDate

// Define la clase EventDetailViewModel que extiende de CalendarViewModel
class EventDetailViewModel(app: Application) : CalendarViewModel(app) {

    @JvmField val eventLiveData = MutableLiveData<EventItem>()
    @JvmField val isTranslated = MutableLiveData<Boolean>()

    /** A string id to show when a translation failed. */
    @JvmField val translationResult = MutableLiveData<Int>()
    fun loadEvent(eventId: String, date: String, translationLanguage: String) {
        showLoading()
        launch {
            // A null result returns early, before any LiveData is set.
            val eventItem = apiService.fetchEventItem(eventId, translationLanguage) ?: return@launch
            hideLoading()
            // date must be in ISO-8601 form, as LocalDate.parse requires; other text throws.
            eventItem.mainDay = LocalDate.parse(date)
            eventLiveData.value = eventItem
            // An empty translationLanguage means the untranslated event was requested.
            isTranslated.value = translationLanguage.isNotEmpty()
        }
    }

}
