package com.evrono.infoapps.network.api.errors

/**
 * Description: used for decode json error
 *
 **/
data class ServerJsonError(
    var status: String = "",
    var message: String = "",
    var error: String = ""
)
