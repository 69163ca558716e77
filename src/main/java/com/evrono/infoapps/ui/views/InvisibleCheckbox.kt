/*
 * Checkbox whose box disappears when disabled. setEnabled swaps the button drawable between the
 * material check drawable and a transparent color, then applies the enabled state, so only the
 * label stays visible.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import com.evrono.ka802800048782.R

internal class InvisibleCheckbox(context: Context, attrs: AttributeSet?) :
    MaterialCheckBox(context, attrs, R.attr.checkboxStyle) {

    override fun setEnabled(enable: Boolean) {
        if (enable) {
            this.setButtonDrawable(R.drawable.abc_btn_check_material)
        } else {
            this.setButtonDrawable(android.R.color.transparent)
        }
        super.setEnabled(enable)
    }
    constructor() : this(throw NullPointerException(), null)
}
