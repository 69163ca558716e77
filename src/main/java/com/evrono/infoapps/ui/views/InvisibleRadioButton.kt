/*
 * Radio button whose circle disappears when disabled. setEnabled swaps the button drawable between
 * the material radio drawable and a transparent color, then applies the enabled state, so only the
 * label remains visible.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import com.evrono.ka802800048782.R

internal class InvisibleRadioButton(context: Context, attrs: AttributeSet?) :
    MaterialRadioButton(context, attrs, R.attr.radioButtonStyle) {

    override fun setEnabled(enable: Boolean) {
        if (enable) {
            this.setButtonDrawable(R.drawable.abc_btn_radio_material)
        } else {
            this.setButtonDrawable(android.R.color.transparent)
        }
        super.setEnabled(enable)
    }
    constructor() : this(throw NullPointerException(), null)
}
