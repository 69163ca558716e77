package translation

import app.ui.eventdetail.EventDetailSaveAction

/**
 * Loads an event (id, day) again in [language], or in the original language when it is shown
 * translated (EventDetailSaveAction decides).
 */
class TranslateEventAction(
    private val language: String?,
    private val reload: EventDetailSaveAction,
) : (String, String) -> Unit {
    override fun invoke(eventId: String, dayId: String) {
        reload.invoke(eventId, dayId, language.orEmpty())
    }
}
