package com.evrono.infoapps.ui.main.settings.default_calendars

/**
 * Enables the default calendar switch.
 */
class EnableSwitchAction(private val fragment: DefaultCalendarsFragment) : () -> Unit {

    /**
     * Executes the enable switch action.
     */
    override fun invoke() {
        // Does nothing without a binding. An actual state change also runs the switch's listener.
        fragment.binding?.swDefaultCalendar?.isChecked = true
    }

}
