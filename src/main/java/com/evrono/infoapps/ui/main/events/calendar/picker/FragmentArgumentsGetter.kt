/*
 * Returns the fragment's arguments Bundle on invoke; error throws IllegalStateException when they
 * are null.
 */
package com.evrono.infoapps.ui.main.events.calendar.picker

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
