package app.ui2

suspend fun InfoViewModel.addAssociation(associationName: String, associationType: String, associationCode: String) {
    uiState().showLoading()
    val localInfoResponse = apiService().createEvent(associationName, associationType, associationCode)
    if (localInfoResponse.isSuccessful){
        uiState().showAssociations(localInfoResponse.associations)
        messageLiveData.value = localInfoResponse.message
    }else {
        localInfoResponse.message?.let {
            errorLiveData.value = it
        }
    }
    // Loading is hidden whether or not the call succeeded. A failed response with no message
    // leaves errorLiveData unchanged.
    hideLoading()
}
