package calendars

import android.view.View
import android.widget.CompoundButton
import app.extensions.showConfirmDialog
import com.evrono.infoapps.ui.main.settings.default_calendars.ClearSelectionAction
import com.evrono.infoapps.ui.main.settings.default_calendars.DefaultCalendarsFragment
import com.evrono.infoapps.ui.main.settings.default_calendars.EnableSwitchAction
import com.evrono.ka802800048782.R

/**
 * The default-calendar switch ([kind] 0, the only one): on, it asks for the calendar permissions
 * and lists the calendars; turned off by the user with a stored choice, it asks before removing it.
 */
class SwitchListener(private val fragment: DefaultCalendarsFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.checkCalendarPermissions()
            return
        }
        val activity = fragment.activity
        if (button.isPressed && activity != null && fragment.viewModel.sessionStorage.defaultCalendars.isNotEmpty()) {
            activity.showConfirmDialog(
                title = fragment.getString(R.string.default_calendars_title),
                message = fragment.getString(R.string.default_calendars_remove_confirmation),
                onPositive = ClearSelectionAction(fragment),
                onNegative = EnableSwitchAction(fragment),
                positiveButton = fragment.getString(R.string.ok),
                negativeButton = fragment.getString(R.string.cancel)
            )
        } else {
            fragment.binding?.list?.visibility = View.GONE
        }
    }
}
