/*
 * Handles item selection in a menu built for one message. Resend and delete each open a
 * confirmation dialog whose confirm action does the work and whose cancel action does nothing.
 */
package app.navargs2;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.models.Message;
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;
import com.evrono.ka802800048782.R;

public final class MessageMenuListener implements MenuBuilder.Callback {

    public final Message message;
    public final MessagesFragment fragment;

    public MessageMenuListener(final Message message, final MessagesFragment fragment) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Unknown items return false so the menu can offer them to other handlers.
            default: {
                return false;
            }
            case R.id.action_resend: {
                final MessagesFragment fragment;
                final FragmentActivity activity;
                // Without an activity no dialog is shown, yet the item still counts as handled.
                if ((activity = (fragment = this.fragment).getActivity()) != null) {
                    final String title = fragment.getString(R.string.messenger_send_warning_description);
                    final String description = fragment.getString(R.string.messenger_resend_message_description);
                    // Confirming runs ResendMessageAction for this message, and cancelling runs
                    // the no-op EmptyCallbackAction.
                    FeedbackUtilsKt.showConfirmDialogWithDefaults(activity, title, description, fragment.getString(R.string.messenger_send_warning_description), fragment.getString(R.string.cancel), new ResendMessageAction(this.message, fragment), EmptyCallbackAction.INSTANCE, 64);
                }
                return true;
            }
            case R.id.action_delete: {
                final MessagesFragment fragment2;
                final FragmentActivity activity2;
                if ((activity2 = (fragment2 = this.fragment).getActivity()) != null) {
                    final String confirmation = fragment2.getString(R.string.messenger_delete_confirmation);
                    // Confirming runs DeleteMessageAction for this message, and dismissing runs
                    // EmptyAction from this package.
                    FeedbackUtilsKt.showMessageDialog(activity2, confirmation, fragment2.getString(R.string.delete), fragment2.getString(R.string.cancel), new DeleteMessageAction(this.message, fragment2), EmptyAction.INSTANCE);
                }
                return true;
            }
        }
    }

    @Override
    public final void onMenuModeChange(final MenuBuilder menu) {
    }
}
