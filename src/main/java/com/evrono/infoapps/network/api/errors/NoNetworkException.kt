/*
 * An IOException whose message is a localized no-connection string.
 */
package com.evrono.infoapps.network.api.errors

import android.content.Context
import com.evrono.ka802800048782.R
import app.extensions.getLocalizedResources
import java.io.IOException
import java.util.Locale

/**
 * Description: thrown when there is no network connection.
 *
 **/
class NoNetworkException (context: Context) : IOException() {
    /**
     * Resolved once at construction from the default locale, so a later locale change leaves an
     * existing instance unchanged.
     */
    override val message: String =
        context.getLocalizedResources(Locale.getDefault())
            .getString(R.string.connection_error)
}
