/*
 * Compound row that inflates its own layout and shows a text beside an icon; the icon image comes
 * from the first ThemeAttrs.styleableSingle attribute, and setText keeps the icon's content
 * description equal to the text.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import common.ThemeAttrs
import com.evrono.ka802800048782.R

class ContactDetailsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    var textTv: TextView?
    private var icon: ImageView?

    init {
        inflate(context, R.layout.view_contact_details, this)

        textTv = this.findViewById(R.id.tvContact)
        icon = this.findViewById(R.id.ivIcon)

        val styledAttrs = context.obtainStyledAttributes(attrs, ThemeAttrs.styleableSingle)

        icon?.setImageResource(styledAttrs.getResourceId(0, 0))

        // Recycle after the last read; the attributes array must not be used past here.
        styledAttrs.recycle()
    }

    fun setText(text: String) {
        textTv?.text = text
        icon?.contentDescription = text
    }
}
