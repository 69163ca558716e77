package media

import android.Manifest
import android.view.ContextThemeWrapper
import android.view.View
import com.evrono.infoapps.ui.views.MessageInputView
import com.evrono.ka802800048782.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageInputViewTest {

    @Test
    fun sendsTextAndRecordsVoice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val calls = ArrayList<String>()
        val view = MessageInputView(ContextThemeWrapper(app, R.style.AppTheme), null)
        view.setListener(object : MessageInputView.Listener {
            override fun onSendClicked() { calls += "send:" + view.getTextMessage() }
            override fun onRecordStarted() { calls += "start" }
            override fun onRecordStopped() { calls += "stop" }
            override fun onRecordCancelled() { calls += "cancel" }
            override fun onRecordRequested() { calls += "request" }
            override fun onVoiceMessageSend() { calls += "voice" }
            override fun onAttachmentButtonClicked() { calls += "attach" }
            override fun onCameraClicked() { calls += "camera" }
        })
        view.setVoiceMessageEnable(true)
        view.setFileUploadEnable(true)
        view.setTextMessage("Hello")
        // with text, the microphone and the attachment buttons make way for the text
        assertEquals(View.GONE, view.recordButton.visibility)
        assertEquals(View.GONE, view.btnFileAttachment.visibility)
        view.findViewById<View>(R.id.btnSend)!!.performClick()
        view.setTextMessage("")
        view.btnFileAttachment.performClick()
        view.recordButton.performClick()
        view.findViewById<View>(R.id.btnSend)!!.performClick()
        assertEquals(listOf("send:Hello", "attach", "start", "voice"), calls)
    }
}
