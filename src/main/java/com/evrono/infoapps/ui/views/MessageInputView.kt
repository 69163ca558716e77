/*
 * Wires the inflated composer layout to a Listener and keeps the voice-recording state, which is a
 * `recording` flag plus a `tick` that reposts itself each second to count recordSeconds.
 * handleClick starts or stops a recording, or asks for the audio permission. send either delivers
 * a running recording as a voice message or passes a text send on. resetVoiceMessage shows the
 * text field again with the counter at zero.
 */
package com.evrono.infoapps.ui.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.MessageInputClickHandler
import app.ui.MessageInputTextWatcher
import com.evrono.ka802800048782.R

/**
 * Message composer of the conversation: text, send, attachment and camera buttons, and a voice
 * message recorded with the microphone (tap to start, tap to stop, send or cancel).
 */
class MessageInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Implemented by the conversation screen.
     */
    interface Listener {
        fun onSendClicked()
        fun onRecordStarted()
        fun onRecordStopped()
        fun onRecordCancelled()
        fun onRecordRequested()
        fun onVoiceMessageSend()
        fun onAttachmentButtonClicked()
        fun onCameraClicked()
    }

    /**
     * Null until setListener is called; every call goes through ?., so events before then are
     * dropped.
     */
    private var listener: Listener? = null
    private val editText: EditText
    lateinit var btnCameraAttachment: View
    lateinit var btnFileAttachment: View
    lateinit var recordButton: VoiceRecorderView
    lateinit var tvRecordTime: TextView
    lateinit var hintContainer: View
    private val recordContainer: View

    @JvmField
    var isAttachmentEnabled = false

    @JvmField
    var isVoiceRecordingEnabled = false

    /** Seconds recorded so far. */
    @JvmField
    var recordSeconds = 0L
    /**
     * True from the tap that starts a recording until it is stopped, sent, cancelled or reset; it
     * decides which branch handleClick and send take.
     */
    private var recording = false
    /**
     * Reposts itself every 1000 ms while recording. After 65 runs recordSeconds is 65, and
     * formatElapsedTime shows 01:05.
     */
    private val tick = object : Runnable {
        override fun run() {
            recordSeconds++
            tvRecordTime.text = DateUtils.formatElapsedTime(recordSeconds)
            postDelayed(this, 1000)
        }
    }

    init {
        inflate(context, R.layout.view_message_input, this)
        editText = findViewById(R.id.etMessage)!!
        btnCameraAttachment = findViewById(R.id.btnCameraAttachment)!!
        btnFileAttachment = findViewById(R.id.btnFileAttachment)!!
        recordButton = findViewById(R.id.btnRecord)!!
        tvRecordTime = findViewById(R.id.tvRecordTime)!!
        hintContainer = findViewById(R.id.hintContainer)!!
        recordContainer = findViewById(R.id.recordContainer)!!
        val primaryClick = MessageInputPrimaryClick(this)
        findViewById<View>(R.id.btnSend)!!.setOnClickListener { primaryClick.invoke(it) }
        val secondaryClick = MessageInputSecondaryClick(this)
        btnFileAttachment.setOnClickListener { secondaryClick.invoke(it) }
        btnCameraAttachment.setOnClickListener { listener?.onCameraClicked() }
        val recordClick = MessageInputClickHandler(this)
        recordButton.setOnClickListener { recordClick.invoke(it) }
        // The listener hears of the cancel before resetVoiceMessage zeroes the counter.
        findViewById<View>(R.id.btnCancelRecord)!!.setOnClickListener {
            listener?.onRecordCancelled()
            resetVoiceMessage()
        }
        editText.addTextChangedListener(MessageInputTextWatcher(this))
        // Assigning the text back to itself makes the attached TextWatcher run once now, with the
        // initial flags, before any typing.
        editText.text = editText.text
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getListener(): Listener? = listener

    fun getEditText(): EditText = editText

    fun getTextMessage(): String = editText.text.toString()

    fun setTextMessage(text: String) {
        editText.setText(text)
    }

    /**
     * Whole seconds counted by tick. Read it before resetVoiceMessage, which sets it to 0.
     */
    fun getVoiceDuration(): Int = recordSeconds.toInt()

    fun setVoiceMessageEnable(enabled: Boolean) {
        // Reassigning the text runs the text watcher again with the new flag; setFileUploadEnable
        // does the same.
        isVoiceRecordingEnabled = enabled
        editText.text = editText.text
    }

    fun setFileUploadEnable(enabled: Boolean) {
        isAttachmentEnabled = enabled
        editText.text = editText.text
    }

    fun setAttachmentButtonColor(colorRes: Int) {
        (btnFileAttachment as TextView).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * The microphone: without the audio permission the screen is asked for it; otherwise a tap
     * starts recording and the next tap stops it, keeping the recording for the send button.
     */
    fun handleClick() {
        if (recording) {
            recording = false
            // Only the counter stops. The record container stays shown and recordSeconds is kept,
            // so a later send still delivers the recording.
            removeCallbacks(tick)
            listener?.onRecordStopped()
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            listener?.onRecordRequested()
        } else {
            // The reset must come first, because it zeroes the counter and sets recording to
            // false. In the reverse order the flag would end up false.
            resetVoiceMessage()
            recording = true
            recordContainer.visibility = VISIBLE
            editText.visibility = GONE
            hintContainer.visibility = VISIBLE
            postDelayed({ hintContainer.visibility = GONE }, 2000)
            listener?.onRecordStarted()
            // The first tick fires one second after the start, so the label counts up from 00:00.
            postDelayed(tick, 1000)
        }
    }

    /**
     * Send: a recording still running is stopped and sent as a voice message.
     */
    fun send() {
        if (recording) {
            recording = false
            removeCallbacks(tick)
            // The listener is told before resetVoiceMessage, so it can still read the length
            // through getVoiceDuration.
            listener?.onVoiceMessageSend()
            resetVoiceMessage()
        } else {
            listener?.onSendClicked()
        }
    }

    fun resetVoiceMessage() {
        recording = false
        removeCallbacks(tick)
        recordSeconds = 0
        tvRecordTime.text = DateUtils.formatElapsedTime(0)
        recordContainer.visibility = GONE
        hintContainer.visibility = GONE
        editText.visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        // Without this, the tick would keep reposting itself on a view that is no longer in a
        // window.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
