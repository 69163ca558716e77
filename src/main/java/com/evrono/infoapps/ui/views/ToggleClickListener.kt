/*
 * Click handler switching an ExpandableTextView between one line and unlimited lines.
 */
package com.evrono.infoapps.ui.views

import android.view.View

class ToggleClickListener(private val expandableTextView: ExpandableTextView) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        with(expandableTextView.binding) {
            // Both lines read the old maxLines: at 1 the icon turns 180 degrees and the lines
            // become unlimited.
            imageView.rotation = if (textView.maxLines == 1) 180f else 0f
            textView.maxLines = if (textView.maxLines == 1) Integer.MAX_VALUE else 1
        }
    }
}
