/*
 * Empty-state placeholder that inflates a title, a description and an icon and fills them from
 * ThemeAttrs.styleableSizes attributes, with setters to change each later.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import common.ThemeAttrs
import com.evrono.ka802800048782.R

class EmptyStateView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_empty_state, this)

        val styledAttrs = context.obtainStyledAttributes(attrs, ThemeAttrs.styleableSizes)

        // Title comes from index 2, description from 0 and icon from 1. The !! calls require the
        // title and icon views in the layout, while a missing description view is skipped.
        findViewById<TextView>(R.id.tvEmptyStateTitle)!!.text = styledAttrs.getString(2)
        findViewById<TextView>(R.id.tvEmptyStateDescription)?.text = styledAttrs.getString(0)
        findViewById<ImageView>(R.id.ivEmptyStateIcon)!!.setImageResource(styledAttrs.getResourceId(1, 0))

        styledAttrs.recycle()
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.tvEmptyStateDescription)?.text = description
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvEmptyStateTitle)!!.text = title
    }

    fun setImageResource(resId: Int) {
        findViewById<ImageView>(R.id.ivEmptyStateIcon)!!.setImageResource(resId)
    }

}
