package app.messenger.groupchat

import android.os.Bundle
import android.text.Editable
import android.view.View
import app.extensions.startImageCrop
import app.ui.base.launch
import app.ui.gesture.TextWatcherAdapter
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.ui.main.messenger.create_group_chat.CreateGroupChatFragment
import com.evrono.ka802800048782.R
import java.io.File

/** A tap on the group avatar: the image picker opens. */
class GroupChatBackClickHandler(private val fragment: CreateGroupChatFragment) : (View?) -> Unit {
    override fun invoke(view: View?) = CreateGroupChatFragment.setupImagePicker(fragment)
}

/** A tap on the avatar's edit button: the image picker opens. */
class GroupChatSecondClickHandler(private val fragment: CreateGroupChatFragment) : (View?) -> Unit {
    override fun invoke(view: View?) = CreateGroupChatFragment.setupImagePicker(fragment)
}

/**
 * Create: an empty or blank name is refused with an error on the name field; otherwise the group is
 * created with the listed participants, the name, the description and the cropped avatar.
 */
class GroupChatCreateClickHandler(private val fragment: CreateGroupChatFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val edit = fragment.binding?.editInclude ?: return
        val name = edit.nameEdit.text?.trim()?.toString().orEmpty()
        if (name.isEmpty()) {
            edit.nameLayout.error = fragment.getString(R.string.messenger_group_name_required_error)
            return
        }
        val description = edit.descriptionEdit.text?.trim()?.toString().orEmpty()
        val memberIds = fragment.adapter.items.map { it.id }
        val picture = fragment.pendingPhotoUri?.let { File(it) }
        val viewModel = fragment.viewModel
        viewModel.showLoading()
        viewModel.launch {
            try {
                viewModel.createGroupChat(memberIds, name, picture, description)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel.onError(e) { viewModel.createGroupChat(memberIds, name, picture, description) }
            }
        }
    }
}

/** The name field: Create is enabled for a non-blank name, and an earlier error goes. */
class GroupNameTextWatcher(private val fragment: CreateGroupChatFragment) : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable) {
        fragment.binding?.editInclude?.nameLayout?.error = null
        fragment.binding?.nextScreen?.isEnabled = s.isNotBlank()
    }
}

/** The image picker's result: the picked image goes to the cropper, whose result is the avatar. */
class ImagePickedResultListener(private val fragment: CreateGroupChatFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        @Suppress("DEPRECATION")
        val attachment = bundle.getParcelable<Attachment>("image_picker_item_key")
        val uri = attachment?.getUri() ?: return
        fragment.context?.startImageCrop(uri, fragment.imagePickerLauncher)
    }
}
