/*
 * Turns picks from the chats screen's menu into navigation from the fragment given at
 * construction. The direct-message item opens participant selection for a one-to-one chat. The
 * group-chat item opens multi-participant selection with an empty chat id and isSelect false.
 */
package app.messenger2;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.evrono.infoapps.ui.main.messenger.chats.ChatsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class ChatsMenuListener implements MenuBuilder.Callback {
    public final ChatsFragment fragment;

    public ChatsMenuListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // Only checks its argument; menu mode changes cause no action here.
        Intrinsics.checkNotNullParameter(menu, "menu");
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(item, "item");

        ChatsFragment fragment = this.fragment;

        int itemId = item.getItemId();
        if (itemId == R.id.action_direct_message) {
            NavHostFragment.findNavController(
                    fragment
            ).navigate(
                    new StartCreateIndividualChat(
                            R.string.messenger_select_participant
                    )
            );


            return true;
        }

        if (itemId == R.id.action_group_chat) {
            NavHostFragment.findNavController(
                    fragment
            ).navigate(
                    new StartSelectParticipantsFragment(
                            R.string.messenger_select_participants,
                            "",
                            false
                    )
            );

            return true;
        }

        return false;
    }
}
