package com.evrono.infoapps.network.api.errors

/**
 * Description: thrown when push data is empty
 *
 **/
class EmptyPushException: Exception("Empty push data")
