/*
 * On every text change, shows the camera and file attachment buttons only while the input is empty
 * and attachments are enabled, and turns voice recording on only while the input is empty and
 * recording is enabled. Typing any character hides both buttons and disables recording, and
 * clearing the text restores them.
 */
package app.ui;

import android.view.View;

import app.ui.gesture.TextWatcherAdapter;

import com.evrono.infoapps.ui.views.MessageInputView;
import com.evrono.infoapps.ui.views.VoiceRecorderView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Watches for text changes in a message input view and updates various aspects of the input view accordingly.
 *
 * @property inputView The message input view being watched.
 */
public final class MessageInputTextWatcher extends TextWatcherAdapter {

	public final MessageInputView inputView;

	public MessageInputTextWatcher(MessageInputView view) {
		this.inputView = view;
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		MessageInputView inputView = this.inputView;

		// The camera button, file button and record button must all be set on the input view
		// before text changes; a null one throws an uninitialized-property exception naming that
		// field.
		View cameraAttachmentButton = inputView.btnCameraAttachment;
		if (cameraAttachmentButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btnCameraAttachment");
			throw null;
		}
		// With empty text but isAttachmentEnabled false, the button stays GONE.
		cameraAttachmentButton.setVisibility(charSequence.length() == 0 && inputView.isAttachmentEnabled ? View.VISIBLE : View.GONE);

		View fileAttachmentButton = inputView.btnFileAttachment;
		if (fileAttachmentButton != null) {
			fileAttachmentButton.setVisibility(charSequence.length() == 0 && inputView.isAttachmentEnabled ? View.VISIBLE : View.GONE);

			VoiceRecorderView voiceRecorderView = inputView.recordButton;
			if (voiceRecorderView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("recordButton");
				throw null;
			}
			voiceRecorderView.setRecordingEnable(charSequence.length() == 0 && inputView.isVoiceRecordingEnabled);
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("btnFileAttachment");
		throw null;
	}
}
