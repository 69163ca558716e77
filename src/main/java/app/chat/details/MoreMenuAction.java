/*
 * Click handler for the group chat more button that builds a popup menu and shows it anchored to
 * that button. It inflates the group chat menu into a MenuBuilder and retitles the transfer and
 * delete entries. Both entries are shown only when the fragment's isAdmin is set, and selections
 * are routed to DeleteChatMenuListener. Nothing happens when the fragment has no context.
 */
package app.chat.details;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.evrono.ka802800048782.databinding.ChatDetailsBinding;

import com.evrono.infoapps.ui.main.messenger.chat_details.ChatDetailsFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreMenuAction extends Lambda implements Function1 {
    public final ChatDetailsFragment fragment;
    public final ChatDetailsBinding binding;

    public MoreMenuAction(ChatDetailsFragment fragment, ChatDetailsBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object p1) {
        View btn = (View) p1;
        Intrinsics.checkNotNullParameter(btn, "it");

        // The anchor comes from the binding passed in, not from the clicked view handed to invoke.
        Button btnMoreGroupChat = this.binding.btnMoreGroupChat;
        Intrinsics.checkNotNullExpressionValue(btnMoreGroupChat, "btnMoreGroupChat");
        Context context = this.fragment.getContext();
        if (context != null) {
            MenuBuilder menu = new MenuBuilder(context);
            new MenuInflater(context).inflate(R.menu.menu_group_chat_more, menu);
            MenuPopupHelper popup = new MenuPopupHelper(context, menu, btnMoreGroupChat);
            // Popup menus normally hide item icons; forcing them on makes the menu draw its icons.
            popup.setForceShowIcon(true);

            MenuItem transferOwnershipItem = menu.findItem(R.id.action_transfer_ownership);
            transferOwnershipItem.setTitle(this.fragment.getString(R.string.messenger_transfer_ownership));
            // Visibility follows isAdmin as read when the popup is built, not when an item is
            // tapped.
            transferOwnershipItem.setVisible(this.fragment.isAdmin);
            MenuItem deleteItem = menu.findItem(R.id.action_delete_group_chat);
            String text = this.fragment.getString(R.string.messenger_delete_chat);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.messenger_delete_chat)");
            // The title is wrapped in a SpannableString so a colour span can cover its whole
            // length, from 0 to length().
            SpannableString deleteTitle = new SpannableString(text);
            // Red title for the destructive action
            deleteTitle.setSpan(new ForegroundColorSpan(-65536), 0, deleteTitle.length(), 0);
            deleteItem.setTitle(deleteTitle);
            deleteItem.setVisible(this.fragment.isAdmin);

            DeleteChatMenuListener listener = new DeleteChatMenuListener(this.fragment);
            // The callback is set before show, so the very first selection already reaches the
            // listener.
            menu.setCallback(listener);
            popup.show();
        }
        return Unit.INSTANCE;
    }

}
