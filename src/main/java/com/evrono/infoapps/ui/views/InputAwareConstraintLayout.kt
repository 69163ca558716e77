package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class InputAwareConstraintLayout(context: Context, attrs: AttributeSet?) :
    KeyboardAwareBase(context, attrs, 0), KeyboardAwareBase.Listener {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    interface InputCallback {
        fun show(flags: Int)
        fun onHide()
    }

    var callback: InputCallback? = null

    /**
     * The current callback is told to hide before it is dropped, so a cleared callback always gets
     * onHide.
     */
    fun clearCallback() {
        callback?.onHide()
        callback = null
    }

    /**
     * Hides the soft keyboard of [inputTarget]. While the keyboard is showing, [runnable] is queued
     * until it is dismissed; otherwise it runs right away.
     */
    fun hideKeyboardThen(inputTarget: EditText, runnable: Runnable) {
        // Keyboard state is read before the hide request. A runnable queued here waits for the
        // dismissal that the request below starts.
        if (keyboardShowing) dismissListeners.add(DismissCallback(this, runnable))
        else runnable.run()
        (inputTarget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(inputTarget.windowToken, 0)
    }

    override fun onKeyboardShown() {
    }

    init {
        // Every instance registers itself in the shared allLayouts collection when built.
        allLayouts.add(this)
    }
}
