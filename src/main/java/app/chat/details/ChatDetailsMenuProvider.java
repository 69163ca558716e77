/*
 * Supplies the toolbar menu for the chat details screen. onCreateMenu inflates the edit menu,
 * stores its edit item on the fragment and hides it; the item stays hidden until code holding
 * fragment.optionsMenuItem makes it visible. onMenuItemSelected turns a tap on that item into
 * navigation to the edit screen for the current chat id. The prepare and close callbacks do
 * nothing.
 */
package app.chat.details;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDetailsMenuProvider implements MenuProvider {
    public final ChatDetailsFragment fragment;

    public ChatDetailsMenuProvider(ChatDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_edit_chat, menu);
        // The item is kept on the fragment so its visibility can be changed later without going
        // through the menu.
        this.fragment.optionsMenuItem = menu.findItem(R.id.action_edit);
        MenuItem mi = fragment.optionsMenuItem;
        if (mi != null) {
            mi.setVisible(false);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning true marks the tap as handled; any other item returns false so the host or
        // other providers can handle it.
        if (menuItem.getItemId() == R.id.action_edit) {
            NavController nc = NavHostFragment.findNavController(this.fragment);
            String chatId = this.fragment.getChatDetailsArgs().chatId;
            // A null chat id throws here instead of navigating.
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            nc.navigate(new EditChatDirection(chatId, R.string.messenger_edit_chat));
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareMenu(Menu menu) {
    }

    @Override
    public void onMenuClosed(Menu menu) {
    }

}
