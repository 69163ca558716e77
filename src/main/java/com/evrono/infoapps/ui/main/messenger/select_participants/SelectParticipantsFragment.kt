/*
 * Shows a chat's users as a selectable list and hands the chosen ones either to an add-to-chat
 * call or to the group chat creation screen. When the view is created and the adapter is empty, it
 * starts a search through the view model. initViews then listens to searchResults, which replace
 * the list, and pagedResults, which append to it. Both re-mark users who are already in
 * selectedParticipants. Clicks toggle users in that set, and the next button is enabled only while
 * the set is non-empty.
 */
package com.evrono.infoapps.ui.main.messenger.select_participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseListFragment
import app.swipe.BaseListAdapter
import com.evrono.ka802800048782.databinding.FragmentSelectParticipantsBinding
import app.extensions.addDivider
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.messenger.participants.SelectParticipantsMenuProvider
import app.messenger.participants.addParticipants
import app.messenger.participants.loadMoreParticipants
import app.messenger.participants.SelectParticipantsFragmentArgs
import app.messenger.participants.SelectParticipantsViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.User
import com.evrono.infoapps.network.api.requests.chat_requests.ParticipantsIds
import com.evrono.ka802800048782.R
import participants.ParticipantAdapter
import participants.ParticipantSelectListener

open class SelectParticipantsFragment : BaseListFragment<FragmentSelectParticipantsBinding, SelectParticipantsViewModel, User>(), ParticipantSelectListener {

  override fun getViewModelClass(): Class<SelectParticipantsViewModel> = SelectParticipantsViewModel::class.java

  val navArgs by navArgs<SelectParticipantsFragmentArgs>()
  /**
   * Only read here, never written. While it stays empty, an empty result shows the general empty
   * state rather than the empty-search one.
   */
  @JvmField var searchQuery: String = ""

  // Persist selected participants across search results so that
  // selections from different search queries are not lost.
  private val selectedParticipants: LinkedHashSet<User> = linkedSetOf()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentSelectParticipantsBinding?)?.also { binding ->
      styleToolbarPrimary(binding.includeToolbar.secondaryView as MaterialToolbar?)
      // Tied to the view lifecycle, so the menu is active only while the view is at least resumed
      // and is removed with the view.
      this.activity?.addMenuProvider(SelectParticipantsMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
      binding.participantsList.also {
        setupRecyclerView(orientation = RecyclerView.VERTICAL, it)
        addDivider(R.drawable.divider_chat_item, it)
      }
      // Pull-to-refresh does not reload from the start; it asks for the next page through
      // onLoadMore.
      binding.swipeContainer.setOnRefreshListener { onLoadMore() }
      // A non-empty adapter means items survived view recreation, so no new search runs and only
      // the list visibility is restored.
      if (adapter.isEmpty()) {
        viewModel.searchParticipants(chatId = navArgs.chatId, searchQuery = searchQuery)
      } else {
        updateEmptyState(isEmpty = false)
      }
      binding.nextScreen.setOnDebouncedClickListener {
        // In select mode, only the ids are sent, and addSucceeded later pops the screen.
        // Otherwise, the full User objects travel to the create screen as a parcelable array.
        when (navArgs.isSelect) {
          true -> viewModel.apply {
            addParticipants(participantsIds = ParticipantsIds(selectedParticipants.map { participant ->
              participant.id
            }), chatId = navArgs.chatId)
          }
          else -> findNavController().navigate(
            R.id.startCreateGroupChatFragment,
            Bundle().apply {
              putInt("label", R.string.messenger_create_group_chat)
              putParcelableArray("participants", selectedParticipants.toTypedArray())
            })
        }
      }
      // Posted so the enabled state is applied after the view finishes its current setup pass;
      // it follows whether any participant is selected.
      binding.nextScreen.post {
        binding.nextScreen.isEnabled = selectedParticipants.isNotEmpty()
      }
    }
  }

  override fun createBinding(): FragmentSelectParticipantsBinding =
    FragmentSelectParticipantsBinding.inflate(layoutInflater)

  override fun initViews() {

    viewModel.apply {
      searchResults.observeOnce(viewLifecycleOwner) { users ->
        users.forEach { it.isSelected = it.id in selectedParticipants.map { p -> p.id } }
        replaceItems(users)
        updateEmptyState(isEmpty = users.isEmpty())
      }
      pagedResults.observeOnce(viewLifecycleOwner) { users ->
        users.forEach { it.isSelected = it.id in selectedParticipants.map { p -> p.id } }
        appendItems(users)
      }
      addSucceeded.observeOnce(viewLifecycleOwner) {
        findNavController().popBackStack()
      }
    }
  }

  override fun showError(error: String) {
    (binding as FragmentSelectParticipantsBinding?)?.swipeContainer?.let {
      it.showError(error)
    }
  }

  override fun onLoadMore() {
    viewModel.apply {
      showLoading()
      // Passes the current query so the next page continues the same search.
      loadMoreParticipants(chatId = navArgs.chatId, query = searchQuery)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun createAdapter(): BaseListAdapter<User, *> = ParticipantAdapter(this) as BaseListAdapter<User, *>

  private fun updateEmptyState(isEmpty: Boolean) {
    (binding as FragmentSelectParticipantsBinding?)?.apply {
      participantsList.isVisible = !isEmpty
      // For an empty result, an empty query shows emptyState and a non-empty one shows
      // emptySearch. A non-empty result hides both.
      emptyState.isVisible = isEmpty && searchQuery.isEmpty()
      emptySearch.isVisible = isEmpty && searchQuery.isNotEmpty()
    }
  }

  override fun onParticipantClick(position: Int) {
    val participant: User = adapter.items[position]
    // isSelected may be null; null != true gives true, so an unmarked user becomes selected on the
    // first click.
    participant.isSelected = participant.isSelected != true

    if (participant.isSelected.isTrue()) {
      // The linked set keeps click order, so the ids sent and the array passed on follow the order
      // of selection.
      selectedParticipants.add(participant)
    } else {
      selectedParticipants.remove(participant)
    }

    // Redraws only the clicked row.
    adapter.notifyItemChanged(position, adapter.items)
    (binding as FragmentSelectParticipantsBinding?)?.nextScreen?.isEnabled = selectedParticipants.isNotEmpty()
  }
}
