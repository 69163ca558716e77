/*
 * Lets the user edit a chat's name, description and avatar, showing the done menu item once the
 * edits differ from the loaded chat. onViewCreated wires the avatar picker, the text watchers and
 * the menu provider, then asks the view model to load the chat by the argument id. initViews
 * observes the loaded chat once, fills the fields and keeps it in chat, which hasChanges compares
 * against. A picked image URI is kept in pendingPhotoUri and previewed, and a true loading state
 * closes the screen.
 */
package com.evrono.infoapps.ui.main.messenger.edit_chat_info

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseMvvmFragment
import app.messenger.chatinfo.DoneMenuProvider
import app.messenger.chatinfo.EditChatInfoFragmentArgs
import app.messenger.chatinfo.EditChatInfoViewModel
import app.messenger.chatinfo.ImagePickerResultLambda
import app.messenger.chatinfo.getChat
import app.ui.base.launch
import app.ui.gesture.TextWatcherAdapter
import android.text.Editable
import android.widget.EditText
import app.messenger.chatinfo.StartImagePickerAction
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.models.Chat
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.EditChatInfoFragmentBinding
import app.extensions.ParentTouchInterceptListener as ScrollableEditTextTouchListener
import app.extensions.isTrue
import app.extensions.loadAvatar
import app.extensions.loadImageWithDefaults
import app.extensions.observeOnce
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import picker.PickImageContract

class EditChatInfoFragment : BaseMvvmFragment<EditChatInfoFragmentBinding, EditChatInfoViewModel>() {

    @JvmField
    val argsLazy = navArgs<EditChatInfoFragmentArgs>()
    /**
     * Delegates to argsLazy, so the navigation arguments are read on first access.
     */
    private val args: EditChatInfoFragmentArgs by argsLazy

    /**
     * Stays null until the chat observer in initViews fires.
     */
    var chat: Chat? = null
    /**
     * Any non-blank value counts as a change in hasChanges.
     */
    var pendingPhotoUri: String? = null
    /**
     * Only ever made visible in this class, never hidden; while it is null the visibility updates
     * do nothing.
     */
    @JvmField var menuItem: MenuItem? = null

    @JvmField
    val pickerLauncher =
        registerForActivityResult(PickImageContract()) { uri ->
            pendingPhotoUri = uri?.toString()
            pendingPhotoUri?.let {
                binding?.editInclude?.avatarView?.loadImageWithDefaults(
                    it.toUri(),
                    R.drawable.ic_group_placeholder,
                    false
                )
                if (hasChanges()) menuItem?.isVisible = true
            }
        }

    override fun getViewModelClass(): Class<EditChatInfoViewModel> = EditChatInfoViewModel::class.java

    override fun createBinding(): EditChatInfoFragmentBinding {
        return EditChatInfoFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding?.includeToolbar?.toolbar)
        // Tied to viewLifecycleOwner and the RESUMED state, so the provider is dropped with the
        // view.
        activity?.addMenuProvider(DoneMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        binding?.editInclude?.nameLayout?.error = null
        binding?.editInclude?.avatarView?.setOnDebouncedClickListener {
            openPhotoPicker()
        }
        binding?.editInclude?.editAvatarButton?.postRequestFocus()
        binding?.editInclude?.editAvatarButton?.setOnDebouncedClickListener {
            openPhotoPicker()
        }
        binding?.editInclude?.nameEdit?.let {
            addWatcher(it) {
                // The end icon follows whether the name is non-blank, while the menu item needs
                // both a non-blank name and a real change.
                val enabled = isTrue(binding?.editInclude?.nameEdit?.text?.isNotBlank())
                binding?.editInclude?.nameLayout?.isEndIconVisible = enabled
                if (enabled && hasChanges())
                    menuItem?.isVisible = true
            }
        }

        binding?.editInclude?.descriptionEdit?.let {
            addWatcher(it) {
                if (hasChanges())
                    menuItem?.isVisible = true
            }
        }

        binding?.editInclude?.descriptionEdit?.setOnTouchListener(ScrollableEditTextTouchListener())

        // The loaded chat arrives through viewModel.chat, which initViews observes.
        viewModel.launch { viewModel.getChat(args.chatId) }
    }

    /** Runs [onChange] after each change of [edit]'s text. */
    private fun addWatcher(edit: EditText, onChange: () -> Unit) = edit.addWatcher(object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) = onChange()
    })

    fun openPhotoPicker() {
        // Registered before navigating so the picker screen's result reaches
        // ImagePickerResultLambda.
        setFragmentResultListener("image_picker_request_key") { key, bundle ->
            ImagePickerResultLambda(this).invoke(key, bundle)
        }
        findNavController().navigate(
            StartImagePickerAction(
                arrayOf<Attachment>(),
                R.string.photo_picker_recent,
                "",
                "",
                false
            )
        )
    }


    override fun initViews() {
        viewModel.chat.observeOnce(viewLifecycleOwner) {
            // Set before setText, because setText fires the watchers and hasChanges must compare
            // against the loaded values, so unchanged text reports no change.
            chat = it
            binding?.editInclude?.nameEdit?.setText(it.name)
            binding?.editInclude?.descriptionEdit?.setText(it.description)
            // Individual chats get an avatar built from name and color; other chats fall back to
            // the group placeholder.
            if (it.isIndividual) binding?.editInclude?.avatarView?.loadAvatar(
                it.avatar, it.name, it.avatarColor
            )
            else binding?.editInclude?.avatarView?.loadImageWithDefaults(
                it.avatar?.toUri(),
                R.drawable.ic_group_placeholder,
                true
            )
        }
        // A true loading state (the edit is saved) hides the loading and closes this screen.
        viewModel.loadingState.observeOnce(viewLifecycleOwner) {
            if (it) { hideLoading(); findNavController().popBackStack() }
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }


    /**
     * A blank name always gives false; otherwise trimmed text is compared. Example: chat name
     * "Team", field "Team ", same description and no photo gives false; field "Teams" gives true.
     */
    fun hasChanges(): Boolean {
        if (isTrue(binding?.editInclude?.nameEdit?.text?.isNotBlank())) {
            if (binding?.editInclude?.nameEdit?.text?.trim()?.toString() != chat?.name
                || binding?.editInclude?.descriptionEdit?.text?.trim()
                    ?.toString() != chat?.description
                || isTrue(pendingPhotoUri?.isNotBlank())
            ) return true
        }
        return false
    }
}
