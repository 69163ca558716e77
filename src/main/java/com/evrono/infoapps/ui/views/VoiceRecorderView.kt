package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * Microphone button of [MessageInputView]: it records only while enabled, that is while the
 * message text is empty and voice messages are on.
 */
class VoiceRecorderView(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    fun setRecordingEnable(enabled: Boolean) {
        visibility = if (enabled) VISIBLE else GONE
    }
}
