/*
 * Holds an optional status and message, both defaulting to null when omitted.
 */
package com.evrono.infoapps.network.socket.response

data class ChatSocketResponse(
    val status: String? = null,
    val message: String? = null,
)
