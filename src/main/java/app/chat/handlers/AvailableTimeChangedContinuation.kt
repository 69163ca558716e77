/*
 * Handles an available-time socket event by parsing it as AvailableTimeUpdate, mapping its user
 * through userMapper.mapOut and storing the result in the status data store; the block class only
 * forwards to this function.
 */
package app.chat.handlers

import app.network.NetworkModule
import com.evrono.infoapps.network.socket.response.AvailableTimeUpdate
import com.evrono.infoapps.services.ChatSocketService
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

internal suspend fun availableTimeChangedContinuation(json: JSONObject, service: ChatSocketService) {
    val status = NetworkModule.mapper.adapter(AvailableTimeUpdate::class.java).fromJson(json.toString())
    // When parsing yields null, the data store is left untouched.
    status?.let { service.statusRepository.dataStore.updateAvailableTime(service.userMapper.mapOut(it.user)) }
}

/** The socket listener launches this block for its event. */
class AvailableTimeChangedContinuation(
    private val json: JSONObject,
    private val service: ChatSocketService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SocketEventBlock() {
    override suspend fun invoke(scope: CoroutineScope) = availableTimeChangedContinuation(json, service)
}
