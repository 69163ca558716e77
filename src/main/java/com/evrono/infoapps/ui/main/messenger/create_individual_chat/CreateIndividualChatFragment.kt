/*
 * Shows a screen that lists users so one can be picked for a one-to-one chat. onViewCreated
 * registers a menu provider tied to the view lifecycle, sets up the recycler, and calls loadUsers
 * with searchQuery, both at start and on each swipe refresh. initViews observes three LiveData
 * sources. usersLiveData replaces the list and chooses between the recycler and the two empty
 * views, moreUsersLiveData appends items, and userClickLiveData opens the messages screen.
 * onUserClick opens that screen directly, unless the initiator-left flag asks for a join
 * confirmation that launches JoinChatJob.
 */
package com.evrono.infoapps.ui.main.messenger.create_individual_chat

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseListFragment
import individualchat.launchTask
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentCreateIndividualChatBinding
import app.extensions.addDivider
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.showConfirmDialogWithDefaults
import app.extensions.showError
import individualchat.BackPressedListener
import individualchat.CreateIndividualChatViewModel
import individualchat.JoinChatJob
import app.messenger2.StartMessages
import individualchat.SearchUsersJob
import app.swipe.BaseListAdapter
import app.chat3.UserClickListener
import app.chat3.UsersAdapter

class CreateIndividualChatFragment :
    BaseListFragment<FragmentCreateIndividualChatBinding, CreateIndividualChatViewModel, User>(), UserClickListener {

    private val viewModelClass: Class<CreateIndividualChatViewModel> = CreateIndividualChatViewModel::class.java

    /**
     * Starts empty, and both loadUsers calls and SearchUsersJob read its current value. Whether it
     * is empty decides which empty-state view appears.
     */
    var searchQuery = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.secondaryView)

        // The provider works only while the view lifecycle is at least RESUMED, and it is removed
        // when that view is destroyed.
        activity?.addMenuProvider(
            BackPressedListener(this), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        binding?.recycler?.let { setupRecyclerView(1, it) }
        binding?.recycler?.let { addDivider(R.drawable.divider_chat_item, it) }

        // A refresh reloads the first page with the same query, so results stay filtered.
        binding?.swipeContainer?.setOnRefreshListener {
            viewModel.loadUsers(searchQuery = searchQuery)
        }

        viewModel.loadUsers(searchQuery = searchQuery)
    }

    override fun createBinding(): FragmentCreateIndividualChatBinding = FragmentCreateIndividualChatBinding.inflate(
        layoutInflater
    )

    override fun initViews() {
        val viewModel = this.viewModel

        observeOnce(viewModel.usersLiveData, viewLifecycleOwner) { users: List<User> ->
            replaceItems(users)

            // With no users and searchQuery "" only the empty-participants view shows; with no
            // users and searchQuery "ab" only the empty-search view shows; with any users only the
            // recycler shows.
            val isEmpty = users.isEmpty()
            binding?.recycler?.isVisible = !isEmpty
            binding?.emptyParticipantsInclude?.isVisible = isEmpty && searchQuery.isEmpty()
            binding?.emptySearchResultInclude?.isVisible = isEmpty && searchQuery.isNotEmpty()
        }

        observeOnce(viewModel.moreUsersLiveData, viewLifecycleOwner) { users: List<User> ->
            appendItems(users)
        }

        observeOnce(viewModel.userClickLiveData, viewLifecycleOwner) { user: User ->
            findNavController().navigate(
                StartMessages(
                    user.id,
                    user.chatId,
                    null
                )
            )
        }
    }

    override fun showError(error: String) {
        binding?.swipeContainer?.showError(error)
    }

    /**
     * State is reset before each SearchUsersJob is launched, using the current query.
     */
    override fun onLoadMore() {
        val viewModel = this.viewModel

        viewModel.resetState()
        viewModel.launchTask(SearchUsersJob(viewModel, searchQuery))
    }

    override fun onUserClick(user: User) {

        // When isTrue holds for hasInitiatorLeftChat, the user must confirm joining first. A
        // positive answer resets state and launches JoinChatJob, and cancelling does nothing.
        if (user.hasInitiatorLeftChat.isTrue()) {

            activity?.showConfirmDialogWithDefaults(
                title = getString(R.string.messenger_join_chat_confirmation_title),
                message = getString(R.string.messenger_join_chat_confirmation_description),
                positiveButtonText = getString(R.string.join),
                negativeButtonText = getString(R.string.cancel),
                onPositiveClick = {
                    val viewModel = this.viewModel

                    viewModel.resetState()
                    viewModel.launchTask(
                        JoinChatJob(
                            user = user,
                            viewModel = viewModel
                        )
                    )
                },
                onNegativeClick = {}
            )
        } else {
            // Passes the user's id and chatId straight through, with null as the third
            // StartMessages argument.
            findNavController().navigate(
                StartMessages(
                    user.id,
                    user.chatId,
                    null
                )
            )
        }
    }

    override fun getViewModelClass(): Class<CreateIndividualChatViewModel> = viewModelClass

    override fun createAdapter(): BaseListAdapter<User, *> = UsersAdapter(this)
}
