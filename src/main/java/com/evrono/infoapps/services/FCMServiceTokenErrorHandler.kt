/*
 * Exception handler for the retried token send that logs the failure and nothing else, so a failed
 * retry ends there.
 */
package com.evrono.infoapps.services

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger2

class FCMServiceTokenErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.logError(message = "error on sending FCM token to chats", throwable = exception)
    }
}
