/*
 * Returns the fragment's arguments for NavArgsLazy, throwing IllegalStateException when they are
 * null.
 */
package com.evrono.infoapps.ui.main.events.event_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

}
