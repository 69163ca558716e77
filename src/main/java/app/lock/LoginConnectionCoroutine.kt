/*
 * Unlocks the app by sending the credentials, the role taken from session.isAdmin and the device
 * id through apiService.updateProfile. On success code "1" it stores the returned ids, login and
 * token in session and posts true to unlockResult.
 */
package app.lock

import com.evrono.infoapps.models.Login

/* ---------------------------------------------------------
 * CONNECTION LOGIN (UNLOCK APP)
 * -------------------------------------------------------- */
suspend fun LockViewModel.loginConnection(
    userName: String,
    password: String
) {
    // The `as` cast throws ClassCastException if the response is not a Login.
    val res = apiService.updateProfile(
        userName,
        password,
        true,
        if (session.isAdmin) "admin" else "parent",
        session.deviceId
    ) as Login

    hideProgress()

    // ----------------------------------
    // SUCCESS: VALID ACCOUNT
    // ----------------------------------
    if (res.success == "1") {

        session.appId = res.appId
        session.userId = res.id

        session.saveLogin(res)
        // A response without a token leaves the stored one unchanged.
        res.rememberToken?.let { session.rememberToken = it }

        // Notify UI that unlock succeeded
        unlockResult.postValue(true)
        // On failure, unlockResult gets no value.
        return
    }

    // ----------------------------------
    // FAIL
    // ----------------------------------
    hideProgress()
}
