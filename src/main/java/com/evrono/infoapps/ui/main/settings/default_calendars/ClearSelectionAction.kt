package com.evrono.infoapps.ui.main.settings.default_calendars

/**
 * Clears selected calendars and updates the ViewModel.
 */
class ClearSelectionAction(private val fragment: DefaultCalendarsFragment) : () -> Unit {

    /**
     * Executes the clear selection action.
     */
    override fun invoke() {
        // Clears both the stored set and the in-memory ids before signalling removal and
        // recomputing state.
        val vm = fragment.viewModel
        vm.sessionStorage.defaultCalendars = setOf()
        vm.selectedIds.clear()
        vm.removedEvent.value = true
        vm.updateState()
    }

}
