/*
 * Drives the main screen's session work: it sends the FCM device token to the server, loads chats,
 * and tears the session down on logout. Each outcome is reported through a LiveData field that the
 * activity observes. Work runs in coroutines started by launch or launchCatching from
 * BaseViewModel, with showLoading and hideLoading around the server calls. Some properties are
 * aliases: loadingStart and loadingEnd both return loadingEvent, login returns tokenSaved, and
 * loginAssociation returns associations.
 */
package app.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chat.handlers.LogHelper
import app.session.ChatProviderImpl
import common.SharedState
import app.ui.base.BaseViewModel
import com.bumptech.glide.Glide
import com.evrono.infoapps.models.AssociationId
import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.models.Chat
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class MainViewModel(
    app: Application
) : BaseViewModel(app) {

    private val dispatcher = SharedState.INSTANCE
    val tokenRepository = ChatProviderImpl(app)

    val loginError = MutableLiveData<Pair<String, String>>()
    val tokenSaved = MutableLiveData<Boolean>()
    val logoutComplete = MutableLiveData<Boolean>()
    val tokenValue = MutableLiveData<String>()
    val associations = MutableLiveData<List<Associations>>()
    val cachedAssociations = MutableLiveData<ArrayList<Associations>>()
    val loadingState = MutableLiveData<Boolean>()

    /** What MainActivity observes, under the names it uses. */
    val loadingStart: MutableLiveData<Boolean> get() = loadingEvent
    /**
     * This returns the same object as loadingStart, so one posted value reaches observers of both
     * names.
     */
    val loadingEnd: MutableLiveData<Boolean> get() = loadingEvent
    val registrationAssociation = MutableLiveData<AssociationId>()
    val loginAssociation: MutableLiveData<List<Associations>> get() = associations
    val externalLogin = MutableLiveData<String>()
    val confirmIdNumber = MutableLiveData<Boolean>()
    val logout = MutableLiveData<String>()
    val login: MutableLiveData<Boolean> get() = tokenSaved
    val refresh = MutableLiveData<Boolean>()

    /** Runs [block]; a failure goes to [handler] (a logger) and no further. */
    private fun launchWith(handler: (Throwable, Function2<*, *, *>) -> Unit, block: suspend CoroutineScope.() -> Unit) =
        launchCatching({ handler(it, { _: Any?, _: Any? -> }) }, block)

    /** Loads the chats and hands them to [onLoaded] (the drawer's unread badge). */
    fun loadChats(onLoaded: (List<Chat>) -> Unit) {
        // If loading the chats fails, the error goes only to Fcm_logger and onLoaded is not
        // called.
        launchWith(Fcm_logger) {
            val chats = loadChats()
            onLoaded(chats)
        }
    }

    /**
     * This and storeDeviceToken both delegate unchanged to storeDeviceTokenOnServer.
     */
    fun updateDeviceToken(token: String) = storeDeviceTokenOnServer(token)

    fun storeDeviceToken(token: String) = storeDeviceTokenOnServer(token)

    /**
     * Passes the throwable and the callback to LogHelper.checkAndLog with a fixed message about
     * sending the FCM token to chats.
     */
    private object Fcm_logger : Lambda<Unit>(2), (Throwable, Function2<*, *, *>) -> Unit {
        override fun invoke(throwable: Throwable, callback: Function2<*, *, *>) {
            LogHelper.checkAndLog(
                throwable, "throwable", callback, "<anonymous parameter 1>", null,
                "error on sending FCM token to chats", throwable, 1
            )
        }
    }

    /**
     * Сохранение токена устройства на сервере
     */
    fun storeDeviceTokenOnServer(token : String) {
        showLoading()

        val storedToken = sessionStorage().readValue("fcm_token", false)
        // Holds the old token only when one was stored and it differs from the new one. For
        // example, stored "A" with new "B" gives "A", while stored "" or "B" gives null.
        val updateChatToken = if (storedToken.isNotEmpty() && (storedToken != token)) {
            storedToken
        } else {
            null
        }

        launch {
            val storeTokenAuth = apiService().postFeedback(token, null)
            hideLoading()

            if (sessionStorage().isAnyChatActive()) {
                // The chat update runs in its own launchWith, so a failure there is only logged
                // and the tokenSaved or loginError result below is still posted.
                launchWith(Fcm_logger) {
                    tokenRepository.updateChatName(updateChatToken, token)
                }
            }

            // Only the string "1" counts as success. A null response or any other value posts
            // loginError, pairing the message (empty if absent) with the token.
            if (storeTokenAuth?.success == "1") {
                tokenSaved.setValue(true)
            } else {
                val loginErrorMessage = storeTokenAuth?.message ?: ""
                loginError.setValue(Pair(loginErrorMessage, token))
            }
        }
    }

    /**
     * Очистка сессии после выхода из программы
     */
    fun logout() = launchCatching({ hideLoading() }) {
        val sessionStorage = sessionStorage()

        if (sessionStorage.getRememberMeToken().isNotEmpty()) {
            // Wrapped in runCatching so that a failed server logout still lets the local cleanup
            // below run.
            runCatching {
                apiService().rememberMeLogout(sessionStorage().getRememberMeToken())
                hideLoading()
            }
        }

        // The app id is read here because setAppId("") clears it a few lines later.
        val oldAppIdForCoroutine = sessionStorage.getAppId()
        // The server calls finish before the session is cleared (their headers carry its ids).
        runCatching { deleteFCMToken(oldAppIdForCoroutine) }

        sessionStorage.setAppId("")
        sessionStorage.putValue("savePassword", "", false)
        sessionStorage.setFingerprintEnabled(false)
        sessionStorage.prefs.edit().putBoolean("is_fingerprint_popup_shown", false).apply()
        sessionStorage.clearSession()
        SharedState.clearAllLists()

        dropDB()
        clearImagesCache()

        // If any step in logout throws, the launchCatching handler hides the loading indicator.
        val glide = Glide.get(context())
        glide.clearMemory()
    }

    fun removeToken() {
        launch {
            apiService().rememberMeLogout(sessionStorage().getRememberMeToken())
            hideLoading()
            // logoutComplete is set only after rememberMeLogout returns; unlike logout, nothing
            // local is cleared here.
            logoutComplete.setValue(true)
        }
    }
}
