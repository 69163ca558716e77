/*
 * Layout holding a text view and an image view, bound by hand into ExpandableTextViewBinding.
 * setOriginalText sets the text and registers an ExpandTextLayoutListener. ToggleClickListener
 * reads the public binding to expand or collapse the text.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.ExpandTextLayoutListener
import app.ui.binding.ExpandableTextViewBinding
import com.evrono.ka802800048782.R

class ExpandableTextView : ConstraintLayout {

    @JvmField
    val binding: ExpandableTextViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without attaching and then added, so root is the inflated layout itself and can
        // be cast to ConstraintLayout below.
        val root = LayoutInflater.from(context).inflate(R.layout.view_news_groups, this, false)
        addView(root)
        binding = root.let {
            val id = R.id.ivNewsGroups
            val ivNewsGroups = ViewBindings.findChildViewById<ImageView>(it, id)
            // A missing view throws NullPointerException naming the resource, so the layout must
            // contain both ids.
            if (ivNewsGroups != null) {
                val id_ = R.id.tvNewsGroups
                val tvNewsGroups = ViewBindings.findChildViewById<TextView>(it, id_)
                if (tvNewsGroups != null) {
                    ExpandableTextViewBinding(it as ConstraintLayout, ivNewsGroups, tvNewsGroups, 1)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id_)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))
            }
        }
    }

    fun setOriginalText(originalText: String) {
        binding.textView.text = originalText
        // Each call registers another global layout listener on the same view tree observer.
        binding.textView.viewTreeObserver.addOnGlobalLayoutListener(ExpandTextLayoutListener(originalText, this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
