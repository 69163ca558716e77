package com.evrono.infoapps.ui.main.messenger.messages

import app.extensions.openAppSettings

/**
 * Adapts openAppSettings to a no-argument function value.
 */
class FragmentAction(val fragment: MessagesFragment) : () -> Unit {
    override fun invoke() {
        fragment.openAppSettings()
    }
}
