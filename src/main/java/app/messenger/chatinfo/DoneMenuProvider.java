/*
 * Supplies the edit-chat screen's done item in the action bar and turns a tap on it into a chat
 * update request. When the menu is created, it inflates the item and stores it on the fragment. It
 * shows the item only when the fragment reports changes. On a tap it reads and trims the name
 * field, and an empty or missing name puts a required-name error on the name layout. Otherwise it
 * gathers the trimmed description, the pending photo as a File and the chat id from the navigation
 * arguments. It then calls beforeRequest and launches an EditChatCoroutine through
 * BaseViewModel.launch.
 */
package app.messenger.chatinfo;

import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import app.ui.base.BaseViewModel;
import com.evrono.ka802800048782.databinding.EditChatInfoFragmentBinding;
import com.evrono.ka802800048782.databinding.IncludeChatEditInfoBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrono.infoapps.ui.main.messenger.edit_chat_info.EditChatInfoFragment;
import com.evrono.ka802800048782.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DoneMenuProvider implements MenuProvider {

    public final EditChatInfoFragment fragment;

    public DoneMenuProvider(EditChatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_done, menu);
        // Keeping the item on the fragment lets GroupNameTextWatcher and MenuVisibilityTextWatcher
        // show or hide it later as the fields change.
        fragment.menuItem = menu.findItem(R.id.action_done);
        if (fragment.menuItem != null) {
            fragment.menuItem.setVisible(fragment.hasChanges());
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Other ids return false so the host or another provider can handle them.
        if (menuItem.getItemId() != R.id.action_done) return false;

        EditChatInfoFragmentBinding binding = (EditChatInfoFragmentBinding) fragment.getBinding();
        IncludeChatEditInfoBinding editProfileBinding =
                binding != null ? binding.editInclude : null;

        String chatName = null;
        if (editProfileBinding != null && editProfileBinding.nameEdit != null) {
            Editable editable = ((TextInputEditText) editProfileBinding.nameEdit).getText();
            // Trimming turns a name of only spaces, such as "   ", into "", which the check below
            // rejects.
            chatName = editable != null ? StringsKt.trim(editable).toString() : null;
        }

        // Null covers a missing binding or field as well as a null Editable; every one of these
        // cases shows the error and sends nothing.
        if (chatName == null || chatName.isEmpty()) {

            binding = (EditChatInfoFragmentBinding) fragment.getBinding();
            if (binding != null
                    && binding.editInclude != null
                    && binding.editInclude.nameLayout != null) {

                ((TextInputLayout) binding.editInclude.nameLayout).setError(
                        fragment.getString(R.string.messenger_group_name_required_error)
                );
            }

        } else {

            binding = (EditChatInfoFragmentBinding) fragment.getBinding();
            editProfileBinding = binding != null ? binding.editInclude : null;
            String description = null;

            if (editProfileBinding != null && editProfileBinding.descriptionEdit != null) {
                Editable descriptionText = ((TextInputEditText) editProfileBinding.descriptionEdit).getText();
                description = descriptionText != null ? StringsKt.trim(descriptionText).toString() : null;
            }

            // The pending photo URI string is used directly as a file path; with no pending photo
            // the coroutine gets null for the image.
            File chatImage = fragment.getPendingPhotoUri() != null
                    ? new File(fragment.getPendingPhotoUri())
                    : null;

            EditChatInfoViewModel viewModel = (EditChatInfoViewModel) fragment.getViewModel();

            EditChatInfoFragmentArgs args =
                    (EditChatInfoFragmentArgs) fragment.argsLazy.getValue();
            String chatId = args.chatId;

            // chatName cannot be null here, because the null or empty case took the other branch.
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(chatName, "chatName");

            viewModel.beforeRequest();
            BaseViewModel.launch(
                    viewModel,
                    new EditChatCoroutine(
                            viewModel,
                            chatId,
                            chatName,
                            chatImage,
                            description,
                            null
                    )
            );
        }

        // Returns true for action_done whether or not the name passed validation, so the tap
        // always counts as handled.
        return true;
    }

    @Override
    public void onMenuClosed(Menu menu) { }

    @Override
    public void onPrepareMenu(Menu menu) { }
}
