/*
 * Info banner that binds an icon and a text from its inflated layout into ToolbarBinding. It then
 * applies an optional tint colour and the info text from ThemeAttrs.styleableBorders attributes.
 * setInfoText and setTintColor can change both later, and the text also becomes the icon's content
 * description.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import common.ThemeAttrs
import app.ui.binding.ToolbarBinding
import com.evrono.ka802800048782.R

class InfoView : ConstraintLayout {

    private val binding: ToolbarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflated unattached and added by hand; the root must be a LinearLayout for the cast in
        // the binding below.
        val root = LayoutInflater.from(context).inflate(R.layout.view_info, this, false)
        addView(root)
        binding = root.let {
            val id = R.id.ivInfo
            val ivInfo = ViewBindings.findChildViewById<ImageView>(it, id)
            if (ivInfo != null) {
                val id_ = R.id.tvInfo
                val tvInfo = ViewBindings.findChildViewById<TextView>(it, id_)
                if (tvInfo != null) {
                    ToolbarBinding(it as LinearLayout, it, ivInfo, tvInfo, 3)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id_)))
                }
            } else {
                // Missing ids fail fast with a NullPointerException carrying the resource name.
                throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))
            }
        }

        val styleableAttrs = context.obtainStyledAttributes(attrs, ThemeAttrs.styleableBorders)
        // 0 is both the default and the marker for no tint, so a colour whose value is 0 in XML is
        // never applied.
        val tintColor = styleableAttrs.getColor(1, 0)

        if (tintColor != 0) {
            setTintColor(tintColor)
        }

        // getString returns null when the attribute is absent, which setInfoText accepts.
        setInfoText(styleableAttrs.getString(0))

        styleableAttrs.recycle()
    }

    fun setInfoText(s: String?) {
        (binding.textView24 as TextView).text = s
        // The icon's content description mirrors the text for accessibility.
        (binding.featuredIcon as ImageView).contentDescription = s
    }

    fun setTintColor(tintColor: Int) {
        // One colour tints both the background and the icon.
        binding.caughtCryptoContent.backgroundTintList = ColorStateList.valueOf(tintColor)
        (binding.featuredIcon as ImageView).imageTintList = ColorStateList.valueOf(tintColor)
    }
}
