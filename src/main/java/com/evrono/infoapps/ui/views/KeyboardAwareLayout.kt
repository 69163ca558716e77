package com.evrono.infoapps.ui.views

import android.widget.EditText

/**
 * A container that knows whether the soft keyboard is open, and shows one input panel (such as the
 * attachment keyboard) in its place.
 */
interface KeyboardAwareLayout {

    interface KeyboardListener {
        fun onKeyboardOpened()
    }

    /** A panel shown where the soft keyboard would be. */
    interface InputView {
        fun show(height: Int)
        fun hide()
    }

    val keyboardListeners: MutableList<KeyboardListener>

    val isKeyboardOpen: Boolean

    var currentInput: InputView?

    fun getKeyboardHeight(): Int

    /**
     * Hides the soft keyboard of [editText]; [callback] runs once it is down (at once when it is
     * not open).
     */
    fun showSoftInput(editText: EditText, callback: Runnable)

    fun hideCurrentInput()
}
