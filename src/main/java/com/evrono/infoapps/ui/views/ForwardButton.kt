/*
 * Row-style button that inflates its layout and fills the main text, the secondary text and the
 * divider visibility from XML attributes. Only the secondary text can be changed afterwards,
 * through setSecondaryText.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import common.ThemeAttrs
import com.evrono.ka802800048782.R

class ForwardButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Kept as a field because setSecondaryText updates it after construction.
     */
    private var secondaryTextView: TextView?

    init {
        inflate(context, R.layout.view_forward_button, this)

        secondaryTextView = findViewById(R.id.forwardButtonTvSecondaryText)

        // ThemeAttrs.styblePadding indexes: 2 main text, 1 secondary text, 0 divider flag.
        val styledAttrs = context.obtainStyledAttributes(attrs, ThemeAttrs.styblePadding)

        findViewById<TextView>(R.id.forwardButtonTvText)?.text = styledAttrs.getString(2)
        secondaryTextView?.text = styledAttrs.getString(1)
        val divider = findViewById<View>(R.id.forwardButtonDivider)
        // Without the attribute the default false applies, so the divider is hidden and takes no
        // space.
        divider?.visibility = if (styledAttrs.getBoolean(0, false)) View.VISIBLE else View.GONE

        styledAttrs.recycle()
    }

    fun setSecondaryText(text: String) {
        secondaryTextView?.text = text
    }
}
