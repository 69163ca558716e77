package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * ConstraintLayout that follows the soft keyboard through the window insets: it tells a subclass
 * that is a [Listener] and the [keyboardListeners] when the keyboard opens, and the
 * [dismissListeners] when it closes.
 */
abstract class KeyboardAwareBase(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr), KeyboardAwareLayout {

    interface Listener {
        fun onKeyboardShown()
    }

    interface DismissListener {
        fun onDismissed()
    }

    var keyboardShowing = false
    private var keyboardHeight = (260 * resources.displayMetrics.density).toInt()
    @JvmField
    val dismissListeners: MutableList<DismissListener> = ArrayList()
    override val keyboardListeners: MutableList<KeyboardAwareLayout.KeyboardListener> = ArrayList()
    override var currentInput: KeyboardAwareLayout.InputView? = null
    override val isKeyboardOpen: Boolean
        get() = keyboardShowing

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (visible) {
                val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                if (height > 0) keyboardHeight = height
            }
            if (visible != keyboardShowing) {
                keyboardShowing = visible
                if (visible) {
                    (this as? Listener)?.onKeyboardShown()
                    keyboardListeners.toList().forEach { it.onKeyboardOpened() }
                } else {
                    dismissListeners.toList().forEach { it.onDismissed() }
                }
            }
            insets
        }
    }

    override fun getKeyboardHeight(): Int = keyboardHeight

    override fun showSoftInput(editText: EditText, callback: Runnable) {
        if (keyboardShowing) dismissListeners.add(DismissCallback(this, callback))
        else callback.run()
        ViewCompat.getWindowInsetsController(editText)?.hide(WindowInsetsCompat.Type.ime())
    }

    override fun hideCurrentInput() {
        currentInput?.hide()
        currentInput = null
    }

    companion object {
        /** Every keyboard-aware layout built so far and still in use; held weakly, so a closed screen's layout is not kept. */
        val allLayouts: MutableSet<KeyboardAwareBase> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())
    }
}
