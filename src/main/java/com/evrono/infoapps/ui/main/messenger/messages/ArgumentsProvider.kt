/*
 * Returns the fragment's arguments bundle as a function value, and throws IllegalStateException
 * when the fragment has no arguments.
 */
package com.evrono.infoapps.ui.main.messenger.messages

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
