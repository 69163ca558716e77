/*
 * Re-checks the fragment's change state on every text edit and shows or hides the done item to
 * match. Until the menu has been created and stored on the fragment, it does nothing.
 */
package app.messenger.chatinfo;

import app.ui.gesture.TextWatcherAdapter;

import com.evrono.infoapps.ui.main.messenger.edit_chat_info.EditChatInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MenuVisibilityTextWatcher extends TextWatcherAdapter {
    public final EditChatInfoFragment fragment;

    public MenuVisibilityTextWatcher(EditChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");

        if (fragment.menuItem != null) {
            fragment.menuItem.setVisible(fragment.hasChanges());
        }
    }
}
