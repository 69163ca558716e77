package com.evrono.infoapps.network.api.errors

/**
 * Description: thrown when the server reply could not be parsed
 *
 **/
class NotReplyException(message: String) : Exception(message)
