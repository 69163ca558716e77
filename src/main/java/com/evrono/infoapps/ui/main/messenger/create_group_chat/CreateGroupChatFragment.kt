/*
 * Shows the screen that creates a group chat from participants passed in as navigation arguments.
 * onViewCreated fills the participant list from those arguments and wires click handlers to the
 * avatar, the edit-avatar button and the create button. The create button starts enabled only if
 * the name field already holds non-blank text, and a text watcher is attached after that. An
 * avatar comes either through setupImagePicker, which registers a fragment-result listener before
 * it navigates to the picker, or through imagePickerLauncher, whose callback stores and displays
 * the picked URI. initViews observes chatLiveData and opens the messages screen for the chat it
 * delivers.
 */
package com.evrono.infoapps.ui.main.messenger.create_group_chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import animation.AnimationHelper
import app.ui.base.BaseListFragment
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.models.Chat
import com.evrono.ka802800048782.R
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.databinding.FragmentCreateGroupChatBinding
import app.extensions.ParentTouchInterceptListener
import app.extensions.addDivider
import app.extensions.observeOnce
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.messenger.groupchat.CreateGroupChatFragmentArgs
import app.messenger.groupchat.CreateGroupChatViewModel
import app.messenger.groupchat.GroupChatBackClickHandler
import app.messenger.groupchat.GroupChatCreateClickHandler
import app.messenger.groupchat.GroupChatSecondClickHandler
import app.messenger.groupchat.GroupNameTextWatcher
import app.messenger.groupchat.ImagePickedResultListener
import app.messenger.chatinfo.StartImagePickerAction
import app.messenger2.StartMessages
import picker.PickImageContract
import participants.ParticipantsAdapter
import app.swipe.BaseListAdapter
import app.swipe.SwipeToRemoveCallback

class CreateGroupChatFragment : BaseListFragment<FragmentCreateGroupChatBinding, CreateGroupChatViewModel, User>() {

    companion object {

        /**
         * The result listener is registered before navigating, so a result sent back under
         * "image_picker_request_key" finds a listener waiting. The picker gets an empty array of
         * preselected attachments and false as its last argument.
         */
        fun setupImagePicker(fragment: CreateGroupChatFragment) {
            fragment.setFragmentResultListener(
                "image_picker_request_key",
                ImagePickedResultListener(fragment)
            )

            val navController = fragment.findNavController()
            navController.navigate(
                StartImagePickerAction(
                    emptyArray<Attachment>(),
                    R.string.photo_picker_recent,
                    "",
                    "",
                    false
                )
            )
        }
    }

    /**
     * Kept in a field so getViewModelClass returns the same Class each time.
     */
    private val viewModelClass: Class<CreateGroupChatViewModel> = CreateGroupChatViewModel::class.java

    lateinit var searchQuery: String

    /**
     * Assigned only inside the AnimationHelper.setupRecycler callback, so reading it before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    lateinit var participantsAdapter: SwipeToRemoveCallback

    /** The cropped avatar's file, once one was picked. */
    var pendingPhotoUri: String? = null

    private val args by navArgs<CreateGroupChatFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.secondaryView)

        // Both recycler steps run only when the binding and the participants RecyclerView exist,
        // and the divider is added after the base setup.
        binding?.rvParticipants?.let { setupRecyclerView(1, it) }
        binding?.rvParticipants?.let { addDivider(R.drawable.divider_chat_item, it) }

        AnimationHelper.setupRecycler(binding?.rvParticipants, context) { recyclerView, ctx ->
            participantsAdapter = GroupChatSwipeCallback(recyclerView, ctx, this)
        }

        // The participants argument is converted to a list so the whole list can be replaced in
        // one call, with no loading step.
        replaceItems(args.participants.toList())

        binding?.editInclude?.nameLayout?.error = null

        binding?.editInclude?.avatarView?.setOnDebouncedClickListener(GroupChatBackClickHandler(this))
        binding?.editInclude?.editAvatarButton?.postRequestFocus()
        binding?.editInclude?.editAvatarButton?.setOnDebouncedClickListener(GroupChatSecondClickHandler(this))

        // This state is computed once from the current text, and null text counts as blank, so an
        // empty field starts with the button disabled. After this, only the watcher added below
        // can change it.
        binding?.nextScreen?.isEnabled = !binding?.editInclude?.nameEdit?.text.isNullOrBlank()

        binding?.nextScreen?.setOnDebouncedClickListener(GroupChatCreateClickHandler(this))
        binding?.editInclude?.nameEdit?.let { it.addWatcher(GroupNameTextWatcher(this)) }

        binding?.editInclude?.descriptionEdit?.setOnTouchListener(ParentTouchInterceptListener())
    }

    /**
     * Registered in a property initializer, which runs while the fragment is being constructed, as
     * the Activity Result API requires. A null URI, for example when picking is cancelled, clears
     * pendingPhotoUri and passes null to setImageURI.
     */
    val imagePickerLauncher = registerForActivityResult(PickImageContract()) { uri ->
        pendingPhotoUri = uri?.toString()
        binding?.editInclude?.avatarView?.setImageURI(uri)
    }

    override fun createBinding(): FragmentCreateGroupChatBinding = FragmentCreateGroupChatBinding.inflate(
        layoutInflater
    )

    override fun initViews() {
        val viewModel = this.viewModel

        // A null chat gives a null chatId, which is passed on unchanged, with null for the other
        // two StartMessages arguments.
        observeOnce(viewModel.chatLiveData, viewLifecycleOwner) { chat: Chat? ->
            val chatId = chat?.id

            findNavController().navigate(
                StartMessages(
                    null,
                    chatId,
                    null
                )
            )
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    override fun getViewModelClass(): Class<CreateGroupChatViewModel> = viewModelClass

    override fun createAdapter(): BaseListAdapter<User, *> = ParticipantsAdapter()

    /**
     * This list does no paging, because every participant comes from the navigation arguments.
     */
    override fun onLoadMore() = Unit
}
