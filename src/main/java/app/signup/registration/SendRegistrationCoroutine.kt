/*
 * Registers a user from RegisterDetails and, on success, stores the username in the session before
 * publishing the response, while a failure posts its message to errorLiveData only when one
 * exists.
 */
package app.signup.registration

import com.evrono.infoapps.models.RegisterDetails
import com.evrono.infoapps.network.api.responses.StandardResponse

suspend fun RegistrationViewModel.sendRegistration(details: RegisterDetails) {
    with(details) {
        (api.registerUser(
            objId,
            firstName,
            lastName,
            username,
            password,
            childName,
            groups,
        ) as StandardResponse).let { response ->
            if (response.isSuccessful) {
                // Runs before responseLiveData is set, so observers of the response already find
                // the username stored.
                session.putValue("keychain.account", details.username, true)
                responseLiveData.value = response
            } else
                response.message?.let { message ->
                    errorLiveData.value = message
                }
        }
    }
    // Runs after both the success and the failure branch.
    hideLoading()
}
