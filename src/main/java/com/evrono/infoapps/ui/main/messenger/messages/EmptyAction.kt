/*
 * A shared function value that does nothing when invoked.
 */
package com.evrono.infoapps.ui.main.messenger.messages

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
