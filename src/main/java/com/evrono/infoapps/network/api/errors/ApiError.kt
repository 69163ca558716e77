/*
 * Turns a failed request's throwable into a user-facing message. HTTP errors are decoded from the
 * server's JSON error body. Any other throwable supplies its own message, and the message stays an
 * empty string if that is null.
 */
package com.evrono.infoapps.network.api.errors

import android.content.Context
import app.integration.EventReporter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evrono.ka802800048782.R
import session.SessionHolder
import app.session.SessionStorage
import retrofit2.HttpException

/**
 * Description: Extracts the error message from a failed request
 *
 **/
class ApiError(error: Throwable, context: Context) {
    var message: String = ""
    // Shared storage, created on first use
    private val prefs: SessionStorage =
        SessionHolder.storage ?: SessionStorage(context).also { SessionHolder.storage = it }
    /**
     * Runs after prefs is set, because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    init {
        if(error is HttpException){
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(ServerJsonError::class.java)
            val jsonString: String = error.response()?.errorBody()?.string() ?: ""
            try {
                val serverError: ServerJsonError = jsonAdapter.fromJson(jsonString)!!
                message = serverError.message
            }catch (e: Exception){
                message = context.getString(R.string.unknown_error)
                // A body that fails to parse, or decodes to null and trips the !!, is reported as
                // raw text, gated by the stored analytics flag.
                EventReporter.sendCrash(NotReplyException(jsonString), prefs.analyticsEnabled)
            }
        }else{
            message = error.message ?: message
        }
    }
}
