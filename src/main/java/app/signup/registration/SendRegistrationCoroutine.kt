package app.signup.registration

import com.evrono.infoapps.models.RegisterDetails

suspend fun RegistrationViewModel.sendRegistration(details: RegisterDetails) {
    with(details) {
        api.registerUser(
            objId = objId,
            firstName = firstName,
            lastName = lastName,
            username = username,
            password = password,
            childId = childName,
            groups = groups,
        ).let { response ->
            if (response.isSuccessful) {
                // Username is saved before posting the response, so success observers find it
                // stored.
                session.putValue("keychain.account", details.username, true)
                responseLiveData.value = response
            } else
                response.message?.let { message ->
                    errorLiveData.value = message
                }
        }
    }
    // Runs after success or failure, but not if registerUser throws.
    hideLoading()
}
