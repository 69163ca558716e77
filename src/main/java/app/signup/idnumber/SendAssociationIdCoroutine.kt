/*
 * Sends the id number to fetchAssociationId and posts a successful response to successLiveData, or
 * the failure message to errorLiveData when one exists.
 */
package app.signup.idnumber

suspend fun EnterIdNumberViewModel.sendAssociationId(idNumber: String) {
    api.fetchAssociationId(
        idNumber
    ).let { response ->
        if (response.isSuccessful)
            successLiveData.value = response
        else
            response.message?.let { message ->
                errorLiveData.value = message
            }
    }
    // Runs after either branch, including a failure whose message is null.
    hideLoading()
}
