package com.evrono.infoapps.ui.main.messenger.messages

import utils.performFragmentAction

/**
 * Adapts performFragmentAction to a no-argument function value.
 */
class FragmentAction(val fragment: MessagesFragment) : () -> Unit {
    override fun invoke() {
        performFragmentAction(fragment)
    }
}
