package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.ui.ResetErrorTextWatcher
import com.google.android.material.textfield.TextInputLayout

/** A TextInputLayout whose error disappears as soon as the user types into its field. */
class ResetErrorTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) child.addTextChangedListener(ResetErrorTextWatcher(this))
    }
}
