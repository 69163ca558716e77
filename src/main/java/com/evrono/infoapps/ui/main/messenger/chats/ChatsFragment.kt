/*
 * Lists the user's chats through ChatAdapter, fed by MessengerViewModel.chatsState. Opening the
 * screen and pull-to-refresh both start LoadChatsAction in the view model's scope. A chat_id
 * navigation argument opens that conversation once, through the same onChatClick path a row tap
 * uses. The "+" button builds a popup menu whose choices are handled by ChatsMenuListener.
 */
package com.evrono.infoapps.ui.main.messenger.chats

import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat2.ChatAdapter
import app.chat2.ChatListener
import app.messenger2.ChatsFragmentArgs
import app.messenger2.ChatsMenuListener
import app.messenger2.LoadChatsAction
import app.messenger2.MessengerViewModel
import app.messenger2.StartMessages
import app.ui.base.BaseMvvmFragment
import app.ui.base.BaseViewModel
import com.evrono.infoapps.models.Chat
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ChatsBinding

/**
 * The chat list (the drawer's messenger entry): chats with their last message, time and unread
 * count, kept current by the chat socket through Room. "+" opens a direct message or a group chat;
 * a row, or the chat_id argument of a notification, opens the conversation.
 */
class ChatsFragment : BaseMvvmFragment<ChatsBinding, MessengerViewModel>(), ChatListener {

    /**
     * Parsed lazily, on first use in initViews, from the fragment's arguments.
     */
    private val args by lazy { ChatsFragmentArgs.fromBundle(requireArguments()) }
    private var adapter: ChatAdapter? = null
    /**
     * This is a field of the fragment, not of the view, so it survives view recreation. Coming
     * back from the conversation therefore does not open it again.
     */
    private var chatIdHandled = false

    override fun getViewModelClass(): Class<MessengerViewModel> = MessengerViewModel::class.java

    override fun createBinding(): ChatsBinding = ChatsBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding ?: return
        setupToolbar(binding.includeToolbar.toolbar)
        binding.includeToolbar.toolbar.title = getString(args.label)
        // The adapter receives the current user id from session storage.
        val chatAdapter = ChatAdapter(this, viewModel.sessionStorage().getUserId())
        adapter = chatAdapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = chatAdapter
        // The spinner is turned off at once rather than when loading ends. The state is reset
        // before the reload starts.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            viewModel.resetState()
            viewModel.launch { LoadChatsAction(viewModel, null).invoke(this) }
        }
        binding.btnNewChat.setOnClickListener { showNewChatMenu() }
        // The unchecked cast assumes chatsState only ever holds Chat items.
        viewModel.chatsState.observe(viewLifecycleOwner) { chats ->
            @Suppress("UNCHECKED_CAST")
            chatAdapter.setItems(chats as List<Chat>)
            binding.tvEmpty.visibility = if (chats.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        }
        // A null or empty chat_id is ignored.
        if (!chatIdHandled && !args.chatId.isNullOrEmpty()) {
            chatIdHandled = true
            // Navigates before the chat list has loaded.
            onChatClick(args.chatId)
        }
        // Runs on every initViews call, so each new view triggers a reload.
        viewModel.launch { LoadChatsAction(viewModel, null).invoke(this) }
    }

    /**
     * A fresh popup menu is inflated on each tap, anchored to the "+" button.
     */
    private fun showNewChatMenu() {
        val anchor = binding?.btnNewChat ?: return
        val menu = MenuBuilder(requireContext())
        MenuInflater(requireContext()).inflate(R.menu.menu_chats, menu)
        menu.setCallback(ChatsMenuListener(this))
        MenuPopupHelper(requireContext(), menu, anchor).show()
    }

    override fun onChatClick(chatId: String) {
        // Only the chat id is passed; the other two arguments are null.
        findNavController().navigate(StartMessages(null, chatId, null))
    }

    /**
     * Errors only stop the refresh spinner; no message is shown.
     */
    override fun showError(errorText: String) {
        binding?.refreshLayout?.isRefreshing = false
    }

    companion object {
        @JvmField
        var defaultFlag = 0
    }
}
