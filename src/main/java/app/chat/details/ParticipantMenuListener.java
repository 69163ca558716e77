/*
 * Handles the per-participant popup menu in chat details for one captured user. The remove entry
 * opens a confirmation dialog with RemoveParticipantAction as confirm and DismissAction as cancel.
 * The moderator entry opens a dialog whose title, message and confirm label switch on the user's
 * isAdmin flag, with AddChatUserAction as confirm. Both entries return true even when no activity
 * is attached and no dialog appears; any other item returns false.
 */
package app.chat.details;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.models.User;
import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class ParticipantMenuListener implements MenuBuilder.Callback {
    public final ChatDetailsFragment fragment;
    public final User user;

    public ParticipantMenuListener(ChatDetailsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        String fill1;
        FragmentActivity ctx;
        String fill0;
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        User user = this.user;
        ChatDetailsFragment ctdf = this.fragment;
        // The test is inverted: any id other than moderator falls through to the remove check, and
        // unknown ids leave early with false.
        if (itemId != R.id.action_moderator) {
            if (itemId != R.id.action_remove) {
                return false;
            }
            FragmentActivity activity = ctdf.getActivity();
            if (activity != null) {

                String fill = ctdf.getString(R.string.messenger_remove_from_group_chat);
                fill1 = ctdf.getString(R.string.messenger_remove_participant_confirmation);
                Intrinsics.checkNotNullExpressionValue(fill1, "getString(R.string.messe…participant_confirmation)");

                FeedbackUtilsKt.showConfirmDialogWithDefaults(activity,
                    fill,
                    fill1,
                    ctdf.getString(R.string.messenger_remove_participant),
                    ctdf.getString(R.string.cancel),
                        new RemoveParticipantAction(ctdf, user),
                        DismissAction.INSTANCE,
                    64
                );
            }

        } else {
            // All three strings read isAdmin from the captured User. For example, true gives
            // revoke moderator, revoke confirmation and revoke access, while false gives promote
            // option, promote confirmation and promote.
            String fill = ctdf.getString(user.isAdmin() ? R.string.messenger_revoke_moderator : R.string.messenger_promote_to_moderator_option);
            Intrinsics.checkNotNullExpressionValue(fill, "getString(if (user.isAdm…mote_to_moderator_option)");

            fill1 = ctdf.getString(user.isAdmin() ? R.string.messenger_revoke_moderator_confirmation : R.string.messenger_promote_to_moderator_confirmation);
            Intrinsics.checkNotNullExpressionValue(fill1, "getString(if (user.isAdm…o_moderator_confirmation)");

            fill0 = ctdf.getString(user.isAdmin() ? R.string.messenger_revoke_access : R.string.messenger_promote);
            Intrinsics.checkNotNullExpressionValue(fill0, "getString(if (user.isAdm…string.messenger_promote)");

            ctx = ctdf.getActivity();
            if (ctx != null) {
                // The same AddChatUserAction is the confirm callback whether the dialog promotes
                // or revokes.
                FeedbackUtilsKt.showConfirmDialogWithDefaults(ctx, fill, fill1, fill0, ctdf.getString(R.string.cancel),
                        new AddChatUserAction(ctdf, user),
                        EmptyAction.instance,
                    64
                );
            }

        }
        return true;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }
}
