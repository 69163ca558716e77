/*
 * Shows a chat's details screen: a participant list, a toolbar title, an options menu and a popup
 * of actions for each participant. While the fragment is started, it binds to ChatSocketService,
 * and it unbinds when stopped. It tracks whether a bind was requested separately from whether the
 * connection arrived. After the view is created, the navigation args pick the data source: a user
 * id goes to loadUserChat, and otherwise a chat id's repository chat is passed to
 * ChatDetailsBinder. The view model's observers set the title and navigate onward.
 */
package com.evrono.infoapps.ui.main.messenger.chat_details

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding

import app.swipe.BaseListAdapter
import app.ui.base.BaseListFragment
import app.chat.details.ChatActionRunner
import app.chat.details.ChatDetailsBinder
import app.chat.details.ChatDetailsFragmentArgs
import app.chat.details.ChatDetailsMenuProvider
import app.chat.details.ChatDetailsViewModel
import app.chat.details.NoOpAction
import app.chat.details.RestoreChatsAction
import app.chat.details.ParticipantMenuListener
import com.evrono.ka802800048782.databinding.ChatDetailsBinding
import androidx.recyclerview.widget.RecyclerView
import app.extensions.addDivider
import app.extensions.observeNonNull
import app.extensions.observeOnce
import app.extensions.showConfirmDialogWithDefaults
import app.extensions.showError
import app.chat.participants.UserButtonListener
import app.chat.participants.UserListAdapter
import session.SessionHolder
import app.session.SessionStorage

import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.models.User
import com.evrono.infoapps.services.ChatSocketService
import com.evrono.ka802800048782.R

/**
 * Implements UserButtonListener so the adapter can report the tapped participant together with the
 * Button that anchors the popup.
 */
class ChatDetailsFragment : BaseListFragment<ChatDetailsBinding, ChatDetailsViewModel, User>(), UserButtonListener {
    /**
     * Assigned only in onServiceConnected, so reading it before isServiceBound is true throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatSocketService: ChatSocketService
    var isServiceBound: Boolean = false
    /**
     * Set as soon as bindService is called, so onStop unbinds even if onServiceConnected never
     * ran.
     */
    private var isBindRequested: Boolean = false
    /**
     * updateTitle checks isInitialized before using this, because the title can arrive before the
     * item is assigned.
     */
    lateinit var optionsMenuItem: MenuItem
    /**
     * Together with the chat kind, these decide whether updateTitle shows the options item.
     */
    @JvmField var isAdmin: Boolean = false
    @JvmField var isModerator: Boolean = false

    private val args by navArgs<ChatDetailsFragmentArgs>()

    @JvmField
    val databaseLazy: Lazy<SessionStorage?> = lazy {
        context?.let { SessionHolder.getStorage(it) }
    }
    private val database: SessionStorage? by databaseLazy

    fun getChatDetailsArgs(): ChatDetailsFragmentArgs = args

    /** The participant rows, as ChatDetailsBinder sorts them. */
    fun showParticipants(list: List<User>) = replaceItems(list)

    override fun createAdapter(): BaseListAdapter<User, *> {
        // Passes the current user's id, or null when no storage is available.
        return UserListAdapter(database?.userId, this)
    }

    override fun getViewModelClass(): Class<ChatDetailsViewModel> = ChatDetailsViewModel::class.java

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            // The cast assumes ChatSocketService returns its LocalBinder; any other binder throws
            // ClassCastException.
            val localBinder = binder as ChatSocketService.LocalBinder
            chatSocketService = localBinder.getService()
            isServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // Only the flag is cleared; isBindRequested stays true, so onStop still unbinds.
            isServiceBound = false
        }
    }

    override fun onStart() {
        super.onStart()
        val context = activity
        // In test mode no bind is requested, so isBindRequested stays false and onStop skips
        // unbindService.
        if (context != null && !resources.getBoolean(R.bool.is_test_mode)) {
            context.bindService(
                Intent(context, ChatSocketService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            isBindRequested = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Unbinds whenever onStart requested a binding. Resetting the flags keeps a later onStop
        // from unbinding twice.
        if (isBindRequested) {
            activity?.unbindService(serviceConnection)
            isBindRequested = false
            isServiceBound = false
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onUserButtonClick(user: User, button: Button) {
        context?.apply {
            // The menu is rebuilt from the resource on every click and anchored to the tapped
            // button.
            val menuBuilder = MenuBuilder(this)
            MenuInflater(this).inflate(R.menu.menu_chat_participant, menuBuilder)
            MenuPopupHelper(this, menuBuilder, button).apply {
                setForceShowIcon(true)
                menuBuilder.findItem(R.id.action_remove).apply {
                    val title = getString(R.string.messenger_remove_from_group_chat)
                    val spannableTitle = SpannableString(title)
                    // The span covers the whole title, from 0 to its length, so the remove option
                    // is drawn entirely in red.
                    spannableTitle.setSpan(
                        ForegroundColorSpan(Color.RED),
                        0,
                        spannableTitle.length,
                        0
                    )
                    setTitle(spannableTitle)
                }
                menuBuilder.findItem(R.id.action_moderator).apply {
                    // An admin participant gets the revoke icon and label, and anyone else gets
                    // promote. The item shows only for backend users.
                    setIcon(if (user.isAdmin) R.drawable.ic_revoke_moderator else R.drawable.ic_promote_to_moderator)
                    setTitle(getString(if (user.isAdmin) R.string.messenger_revoke_moderator else R.string.messenger_promote_to_moderator_option))
                    isVisible = user.isBackendUser
                }
                // Selections are handled by ParticipantMenuListener, which receives this fragment
                // and the chosen user.
                menuBuilder.setCallback(ParticipantMenuListener(this@ChatDetailsFragment, user))
                show()
            }
        }
    }

    override fun onLoadMore() {
        // do nothing
    }

    override fun createBinding(): ChatDetailsBinding {
        return ChatDetailsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null binding or missing include yields a null toolbar, which styleToolbarPrimary
        // receives as is.
        val toolbar = (binding as ChatDetailsBinding?)?.includeToolbar?.secondaryView as MaterialToolbar?

        styleToolbarPrimary(toolbar)

        // Tied to the view lifecycle, the provider is active only while the fragment is at least
        // RESUMED.
        activity?.addMenuProvider(
            ChatDetailsMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        (binding as ChatDetailsBinding?)?.list?.let { setupRecyclerView(RecyclerView.VERTICAL, it) }

        (binding as ChatDetailsBinding?)?.list?.let { addDivider(R.drawable.divider_chat_item, it) }

        // Opened either for a single user or for an existing chat
        if (args.userId.isNotEmpty()) {
            // userId wins when both ids are non-empty. When both are empty, nothing is loaded.
            viewModel.loadUserChat(args.userId)
        } else if (args.chatId.isNotEmpty()) {
            viewModel.participantRepository.getChat(args.chatId)
                .observeNonNull(viewLifecycleOwner) { ChatDetailsBinder(this).invoke(it) }
        }
    }

    /**
     * initViews only delegates to observeViewModel.
     */
    override fun initViews() = observeViewModel()

    fun observeViewModel() {
        // Passing true as isIndividual hides the options item whenever a user is loaded.
        viewModel.users.observeNonNull(
            viewLifecycleOwner
        ) { updateTitle(it.name, true) }
        viewModel.chat.observeOnce(viewLifecycleOwner) {
            // Navigates to the chat screen when the chat value arrives, observed through
            // observeOnce.
            findNavController().navigate(R.id.chatFragment, null, null)
        }
        viewModel.loading.observeOnce(viewLifecycleOwner) {
            // Only a true loading value navigates to the restore action; false does nothing.
            if (it) {
                findNavController().navigate(RestoreChatsAction(R.string.messenger_title, ""))
            }
        }
    }

    override fun showError(error: String) {
        (binding as ChatDetailsBinding?)?.container?.showError(error)
    }

    fun updateTitle(title: String?, isIndividual: Boolean) {
        // Example: in a group chat with isModerator true, the item is visible. In an individual
        // chat, it is hidden whatever the role flags say.
        if (::optionsMenuItem.isInitialized) optionsMenuItem.setVisible(!isIndividual && (isAdmin || isModerator))

        val b = binding as ChatDetailsBinding?
        val toolbar = b?.includeToolbar?.secondaryView as MaterialToolbar?
        toolbar?.title = title ?: context?.getString(R.string.not_applicable)
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * This is an extension on ChatDetailsFragment declared in the companion, so callers must
         * have the companion in scope to call it on a fragment.
         */
        @JvmStatic
        fun ChatDetailsFragment.showLeaveConfirmation(
            chat: Chat
        ) {
            // The title and message strings depend on whether the chat is individual or a group.
            // Nothing is shown when the fragment has no activity.
            activity?.let {
                val title = getString(
                    if (chat.isIndividual) R.string.messenger_leave_individual_chat_confirmation
                    else R.string.messenger_leave_group_chat_confirmation
                )
                val message = getString(
                    if (chat.isIndividual) R.string.messenger_leave_individual_chat_confirmation_description
                    else R.string.messenger_leave_group_chat_confirmation_description
                )
                // Confirming runs ChatActionRunner with this chat and fragment, and cancelling
                // invokes NoOpAction.
                it.showConfirmDialogWithDefaults(
                    title = title, message = message,
                    positiveButtonText = getString(R.string.messenger_leave_chat),
                    negativeButtonText = getString(R.string.cancel),
                    onPositiveClick = { ChatActionRunner(chat, this).invoke() },
                    onNegativeClick = { NoOpAction.INSTANCE.invoke() }
                )
            }
        }
    }
}
