package app.absents.calendar

import com.evrono.infoapps.models.AbsentItem

/** Loads the member's absences into absents; isLoading tells whether there are none. */
fun AbsentsListViewModel.launchLoad(memberId: String) {
    showLoading()
    launch {
        @Suppress("UNCHECKED_CAST")
        val items = apiService.fetchCalendar(memberId) as List<AbsentItem>
        hideLoading()
        isLoading.value = items.isEmpty()
        absents.value = items
    }
}

/** Deletes one absence of the member; the server's message arrives in status. */
fun AbsentsListViewModel.deleteAbsent(absentId: String, memberId: String) {
    launch {
        val response = apiService.joinAssociation(absentId, memberId)
        hideLoading()
        status.value = response?.message ?: ""
    }
}
