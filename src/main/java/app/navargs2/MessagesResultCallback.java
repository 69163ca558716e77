/*
 * Boolean activity-result callback for the messages screen, with its behaviour picked by mode at
 * construction. Mode 0 sends the pending URI to an image preview after a true result. Any other
 * mode treats the result as a permission answer and explains a denial. The fragment supplies the
 * URI, draft, arguments and strings at call time.
 */
package app.navargs2;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.messenger.messages.FragmentAction;
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;
import com.evrono.infoapps.ui.main.messenger.messages.EmptyAction;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import kotlin.random.Random;
import com.evrono.ka802800048782.R;

public final class MessagesResultCallback
        implements ActivityResultCallback<Boolean> {

    public final int mode;
    public final MessagesFragment fragment;

    public MessagesResultCallback(final MessagesFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Boolean p0) {
        final int mode = this.mode;
        final MessagesFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                final Boolean success = (Boolean) p0;
                if (success) {
                    final Uri photoUri = fragment.getPendingCameraUri();
                    // A true result with no pending URI does nothing.
                    if (photoUri != null) {
                        final NavController navController = NavHostFragment.findNavController(fragment);
                        final String chatId = fragment.getDraft();
                        final String userId = fragment.getArgs().userId;
                        // The preview gets a one-element array whose attachment has a random long
                        // id and the URI string as both url and local path. The draft is sent as
                        // the chat id.
                        final Attachment[] attachments = new Attachment[1];
                        final Long id = Random.Default.nextLong();
                        final String url = photoUri.toString();
                        final String localPath = photoUri.toString();
                        attachments[0] = new Attachment(id, url, "", 0, localPath, null, true, false, 0, false);
                        navController.navigate(new StartImagePreview(attachments, R.string.photo_picker_recent, userId, chatId, false, null, null, 0));
                    }
                }
                return;
            }
            default: {
                final boolean granted = (Boolean) p0;
                // Only a denial shows a dialog. Its open-settings button runs FragmentAction on
                // the fragment, and its not-now button runs the EmptyAction from the messages
                // package, not the one in this package.
                if (!granted) {
                    final FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        final String message = fragment.getString(R.string.messenger_microphone_allow_access);
                        FeedbackUtilsKt.showMessageDialog(activity, message, fragment.getString(R.string.photo_picker_open_settings),
                                fragment.getString(R.string.photo_picker_access_not_now), new FragmentAction(fragment),
                                EmptyAction.INSTANCE);
                    }
                }
            }
        }
    }
}
