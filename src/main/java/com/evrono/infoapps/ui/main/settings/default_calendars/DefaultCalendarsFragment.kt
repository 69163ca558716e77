/*
 * Lets the user choose default calendars from a selectable list, behind a switch and the calendar
 * read and write permissions. On view creation it sets up the toolbar, list and switch; if session
 * storage already holds default calendars, it turns the switch on and runs the permission check.
 * That check either requests both permissions or, when both are held, refreshes the calendars and
 * launches CheckCalendarPermissionsJob on the view model; the launcher callback takes the same
 * route once both are granted. Item taps edit the view model's selectedIds and call updateState,
 * while initViews reacts to view model streams to fill the list, set menu visibility and show the
 * saved and removed messages.
 */
package com.evrono.infoapps.ui.main.settings.default_calendars

import app.swipe.BaseListAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseListFragment
import com.evrono.ka802800048782.databinding.FragmentDefaultCalendarsBinding as DefaultCalendarsBinding
import calendars.BackCallbackDefaultCalendars
import calendars.CheckCalendarPermissionsJob
import calendars.DefaultCalendarsViewModel
import calendars.SwitchListener
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.LocalCalendar
import com.evrono.ka802800048782.R
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.showError
import app.extensions.showSuccess
import selectdialog.SelectAdapter
import selectdialog.SelectItem
import selectdialog.SelectionListener
import session.SessionHolder
import app.session.SessionStorage

/**
 * Fragment for selecting default calendars.
 */
class DefaultCalendarsFragment :
    BaseListFragment<DefaultCalendarsBinding, DefaultCalendarsViewModel, SelectItem<LocalCalendar>>(),
    SelectionListener<LocalCalendar> {

    override fun getViewModelClass() = DefaultCalendarsViewModel::class.java

    /**
     * The adapter gets this fragment as its SelectionListener, so each selection change comes back
     * through onItemChanged.
     */
    override fun createAdapter(): BaseListAdapter<SelectItem<LocalCalendar>, *> = SelectAdapter(true, this)

    // Shared session storage, created on first use once the fragment has a context
    private val calendarDatabaseLazy: Lazy<SessionStorage?> = lazy {
        // An existing SessionHolder.instance is reused, otherwise a new storage is created and
        // stored there for later callers; with no context at first access the lazy caches null for
        // good.
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }

    override fun onLoadMore() {
    }

    override fun createBinding(): DefaultCalendarsBinding =
        DefaultCalendarsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            styleToolbarPrimary(it.includeToolbar.toolbar as MaterialToolbar)

            val recyclerView: RecyclerView = it.list
            setupRecyclerView(1, recyclerView)

            val switch = it.swDefaultCalendar
            switch.setOnCheckedChangeListener(SwitchListener(this, 0))
        }

        // isTrue makes a null storage or null set count as false, so only a stored non-empty set
        // restores the switch; because SwitchListener is already attached, checking the switch
        // here also notifies it.
        if ((calendarDatabaseLazy.value?.defaultCalendars?.isNotEmpty()).isTrue()) {
            binding?.swDefaultCalendar?.isChecked = true
            checkCalendarPermissions()
        }

        // Tied to viewLifecycleOwner at RESUMED, the provider is only active while the view is
        // resumed and goes away with the view.
        activity?.addMenuProvider(BackCallbackDefaultCalendars(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * For example, ticking calendar id 5 adds 5 to selectedIds and unticking removes it;
     * updateState then runs after every change so dependent state follows the current selection.
     */
    override fun onItemChanged(item: SelectItem<LocalCalendar>) {
        viewModel.apply {
            val calendar = item.item
            if (item.selected) {
                // add to selected list
                selectedIds.add(calendar.id)
            } else {
                // remove from selected list
                selectedIds.remove(calendar.id)
            }
            updateState()
        }
    }

    override fun initViews() {
        observeOnce(viewModel.calendars, viewLifecycleOwner) { calendars ->
            binding?.list?.visibility = View.VISIBLE
            replaceItems(calendars)
        }

        observeOnce(viewModel.menuVisible, viewLifecycleOwner) { visible ->
            menuItem?.isVisible = visible
        }

        observeOnce(viewModel.savedEvent, viewLifecycleOwner) {
            binding?.container?.let {
                it.showSuccess(getString(R.string.default_calendars_saved_successfuly))
            }
        }

        // ClearSelectionAction empties the stored defaults and selectedIds and then sets
        // removedEvent, so this block brings the screen in line: message, switch off, list hidden.
        observeOnce(viewModel.removedEvent, viewLifecycleOwner) {
            binding?.let {
                it.container?.let { container ->
                    container.showSuccess(getString(R.string.default_calendars_removed_successfuly))
                }
                it.swDefaultCalendar.isChecked = false

                it.list.visibility = View.GONE
            }
        }
    }

    override fun showError(error: String) {
        binding?.container?.let { it.showError(error) }
    }

    var menuItem: MenuItem? = null

    /**
     * Without a context nothing happens; both permissions must be granted before calendars are
     * refreshed.
     */
    fun checkCalendarPermissions() {
        context?.let { context ->
            val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
            val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
            // A request is launched when a permission is missing. With both held, calendars are
            // refreshed and the permission job is started instead.
            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together even if one is already held, so the
                // callback sees the pair.
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR))
            }
            else {
                viewModel.refreshCalendars()
                viewModel.launch(CheckCalendarPermissionsJob(viewModel))
            }
        }
    }

    // Initialize permission launcher
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        // Both permissions granted: the calendars are listed; refused: the switch goes back off.
        if (granted.values.all { it }) {
            viewModel.refreshCalendars()
            viewModel.launch(CheckCalendarPermissionsJob(viewModel))
        } else {
            // Leaving the switch on without the permissions would show an enabled state with no
            // calendars behind it.
            binding?.swDefaultCalendar?.isChecked = false
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
