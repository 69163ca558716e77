/*
 * Handles the entries of the group chat popup built by MoreMenuAction. The delete entry opens a
 * confirmation dialog with DeleteChatAction as its confirm action and a do-nothing cancel action.
 * The transfer entry navigates to the transfer ownership screen for the current chat with
 * isLeavingChat set to false. Both entries return true as handled, and any other item id returns
 * false.
 */
package app.chat.details;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.extensions.FeedbackUtilsKt;

import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteChatMenuListener implements MenuBuilder.Callback {
    public final ChatDetailsFragment fragment;

    public DeleteChatMenuListener(ChatDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        ChatDetailsFragment fragment = this.fragment;
        if (itemId == R.id.action_delete_group_chat) {
            FragmentActivity activity = fragment.getActivity();
            // With no attached activity no dialog appears, but the tap still counts as handled.
            if (activity != null) {


                String fill = fragment.getString(R.string.messenger_delete_chat);
                String fill2 = fragment.getString(R.string.messenger_delete_group_chat_message);
                Intrinsics.checkNotNullExpressionValue(fill2, "getString(R.string.messe…elete_group_chat_message)");

                FeedbackUtilsKt.showConfirmDialogWithDefaults(
                    activity,
                    fill,
                    fill2,
                    fragment.getString(R.string.delete),
                    fragment.getString(R.string.cancel),
                    new DeleteChatAction(fragment),
                    NoOpConfirmAction.INSTANCE,
                    64
                );

            }
            return true;

        } else if (itemId == R.id.action_transfer_ownership) {
            Intrinsics.checkNotNullParameter(fragment, "<this>");
            // Any listener under this key is cleared first, so the result of a plain transfer does
            // not reach the TransferResultListener that LeaveChatAction registers to show the
            // leave confirmation.
            fragment.getParentFragmentManager().clearFragmentResultListener("transfer_ownership_request_key");
            NavController nc = NavHostFragment.findNavController(fragment);
            String toDir = fragment.getChatDetailsArgs().chatId;

            Intrinsics.checkNotNullParameter(toDir, "chatId");
            Bundle bundle = new Bundle();
            // The keys and values match the bundle LeaveChatAction sends, except isLeavingChat,
            // which is false on this path and true on the leave path.
            bundle.putInt("label", R.string.messenger_choose_new_admin);
            bundle.putString("chatId", toDir);
            bundle.putBoolean("isLeavingChat", false);
            nc.navigate(R.id.startTransferOwnershipFragment, bundle, (NavOptions) null);

            return true;
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }
}
