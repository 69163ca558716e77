/*
 * Adds an association remotely. On success it stores the returned list in session storage and
 * posts the message; on failure it posts the error.
 */
package app.ui2

import com.evrono.infoapps.network.api.responses.AssociationsResponse

suspend fun InfoViewModel.addAssociation(associationName: String, associationType: String?, associationCode: String) {
    showLoading()
    val localInfoResponse = apiService().createEvent(associationName, associationType, associationCode) as AssociationsResponse
    if (localInfoResponse.isSuccessful){
        sessionStorage().setAssociations(localInfoResponse.associations)
        messageLiveData.value = localInfoResponse.message
    }else {
        // A null failure message posts nothing.
        localInfoResponse.message?.let {
            errorLiveData.value = it
        }
    }
    hideLoading()
}
