/*
 * Inflates the done menu of the default calendars screen and stores its item in the fragment's
 * menuItem. Tapping that item saves the choice through the view model.
 */
package calendars

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.evrono.infoapps.ui.main.settings.default_calendars.DefaultCalendarsFragment
import com.evrono.ka802800048782.R

/** The save item of the default calendars screen, shown while the choice has changed. */
class BackCallbackDefaultCalendars(private val fragment: DefaultCalendarsFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_done, menu)
        fragment.menuItem = menu.findItem(R.id.action_done)
        // A menuVisible that is null or false hides the item.
        fragment.menuItem?.isVisible = fragment.viewModel.menuVisible.value == true
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_done) return false
        fragment.viewModel.save()
        return true
    }
}
