/*
 * On every change to the group-name field, it shows the required-name error while the text is
 * blank and clears it otherwise. It then re-evaluates whether the done item should be visible.
 * Calls made while the binding, name layout or menu item is missing skip that step.
 */
package app.messenger.chatinfo;

import com.evrono.ka802800048782.databinding.EditChatInfoFragmentBinding;
import com.evrono.ka802800048782.databinding.IncludeChatEditInfoBinding;
import app.ui.gesture.TextWatcherAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.evrono.infoapps.ui.main.messenger.edit_chat_info.EditChatInfoFragment;
import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GroupNameTextWatcher extends TextWatcherAdapter {

    public final EditChatInfoFragment fragment;

    public GroupNameTextWatcher(EditChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");

        EditChatInfoFragmentBinding binding = (EditChatInfoFragmentBinding) fragment.getBinding();
        IncludeChatEditInfoBinding editProfileBinding =
                binding != null ? binding.editInclude : null;

        // isBlank treats whitespace-only text such as "  " as blank, which matches the
        // trim-then-empty rejection in DoneMenuProvider. Passing null to setError removes a shown
        // message.
        if (editProfileBinding != null && editProfileBinding.nameLayout != null) {
            ((TextInputLayout) editProfileBinding.nameLayout).setError(
                    StringsKt.isBlank(s)
                            ? fragment.getString(R.string.messenger_group_name_required_error)
                            : null
            );
        }

        // menuItem stays null until onCreateMenu has stored it, so edits made before the menu
        // exists do not touch visibility.
        if (fragment.menuItem != null) {
            fragment.menuItem.setVisible(fragment.hasChanges());
        }
    }
}
