package app.garvotix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Saves a new absence ("add") or changes absence [id] ("edit") of member [memberId]. The server's
 * message arrives in messageLiveData when it accepts the entry, otherwise in errorLiveData;
 * visibilityLiveData is true while the request runs. [reason]: 0 none, 1 holiday, 2 other.
 */
fun GarvoTixViewModel.submitAbsentRequest(
    memberId: String,
    dateFrom: String,
    dateTo: String,
    fullDay: Boolean,
    comment: String,
    reason: Int,
    mode: String,
    id: String?
) {
    visibilityLiveData.value = true
    viewModelScope.launch {
        try {
            val response = apiService.submitReport(memberId, dateFrom, dateTo, fullDay, comment, reason, mode, id ?: "")
            if (response?.isSuccessful == true) {
                messageLiveData.value = response.message
            } else {
                errorLiveData.value = response?.message ?: ""
            }
        } catch (e: Exception) {
            errorLiveData.value = e.localizedMessage ?: ""
        } finally {
            visibilityLiveData.value = false
        }
    }
}
