/*
 * Lists the chat's admins other than the signed-in user so that ownership can be handed to one of
 * them, then reports success to the previous screen and closes. onViewCreated sets up the toolbar,
 * list and header and asks the view model to load the chat by its navigation argument. initViews
 * observes that chat to fill the list and toggle the empty state. It also waits for the transfer
 * result. Tapping a row opens a confirm dialog, and accepting calls transferOwnership with the
 * tapped user's id.
 */
package com.evrono.infoapps.ui.main.messenger.transfer_ownership

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.extensions.observeNonNull
import app.extensions.observeOnceNonNull
import app.extensions.showConfirmDialogWithDefaults
import app.extensions.showError
import app.swipe.BaseListAdapter
import app.ui.base.BaseListFragment
import com.evrono.ka802800048782.databinding.FragmentTransferOwnershipBinding
import chat.transfer.TransferOwnershipFragmentArgs
import chat.transfer.TransferOwnershipViewModel
import chat.transfer.loadChat
import chat.transfer.transferOwnership
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.User
import com.evrono.ka802800048782.R
import transferownership.TransferAdapter
import transferownership.TransferListener

class TransferOwnershipFragment : BaseListFragment<FragmentTransferOwnershipBinding, TransferOwnershipViewModel, User>(), TransferListener
{
	override fun getViewModelClass() = TransferOwnershipViewModel::class.java
	private val argsLazy = navArgs<TransferOwnershipFragmentArgs>()
	val args get() = argsLazy.value

	override fun initViews()
	{
		val chatId = args.chatId
		val transferViewModel = viewModel as TransferOwnershipViewModel

		transferViewModel.repository.getChat(chatId).observeNonNull(viewLifecycleOwner) { chat ->

			val participants = ArrayList<User>()
			chat?.participants?.forEach {

				// Only admins who are not the current user are kept, so a chat with three admins
				// including the current user shows two rows.
				val isCurrentUser = it.id == transferViewModel.preferences.getUserId()
				if (it.isAdmin && !isCurrentUser) participants.add(it)
			}

			replaceItems(participants)

			// When no one qualifies, the list and the header are hidden and the empty state is
			// shown instead. The header appears only when the list is non-empty and the screen was
			// opened while leaving the chat.
			val isEmptyList = participants.isEmpty()
			(binding as FragmentTransferOwnershipBinding?)?.let {

				it.list.isVisible = !isEmptyList
				it.tvLeaveChatHeader.isVisible = !isEmptyList && args.isLeavingChat
				it.emptyState.isVisible = isEmptyList
			}
		}

		// Any non-null emission counts as success, since the value itself is not read. The result
		// is posted under the request key with true under the success key, and then this screen is
		// popped.
		transferViewModel.transferResult.observeOnceNonNull(viewLifecycleOwner) {

			val bundle = bundleOf(TRANSFER_OWNERSHIP_SUCCESS_KEY to true)
			setFragmentResult(TRANSFER_OWNERSHIP_REQUEST_KEY, bundle)

			findNavController().popBackStack()
		}
	}

	override fun createAdapter(): BaseListAdapter<User, *>
	{
		return TransferAdapter(this)
	}

	override fun onLoadMore()
	{
	}

	// The row is marked while the dialog is open. Both buttons toggle it again, so it ends
	// unselected whichever is chosen.
	override fun onItemSelected(position: Int)
	{
		toggleParticipantSelection(position)

		activity?.showConfirmDialogWithDefaults(
			title = getString(R.string.messenger_transfer_ownership),
			message = getString(R.string.messenger_transfer_ownership_confirmation),
			positiveButtonText = getString(R.string.accept),
			negativeButtonText = getString(R.string.cancel),
			onPositiveClick = {

				toggleParticipantSelection(position)

				val transferViewModel = viewModel as TransferOwnershipViewModel
				transferViewModel.transferOwnership(args.chatId, (adapter.items[position] as User).id)
			},
			onNegativeClick = {

				toggleParticipantSelection(position)
			}
		)
	}

	override fun showError(error: String)
	{
		(binding as FragmentTransferOwnershipBinding?)?.tvLeaveChatHeader?.showError(error)
	}

	fun toggleParticipantSelection(position: Int)
	{
		val participant = adapter.items[position] as User
		// Because of `!= true`, a null flag counts as unselected: null becomes true, true becomes
		// false and false becomes true.
		participant.isSelected = participant.isSelected != true
		adapter.notifyItemChanged(position)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		val viewBinding = binding as FragmentTransferOwnershipBinding?

		setupToolbar(viewBinding?.includeToolbar?.secondaryView as MaterialToolbar?)
		// This starting visibility comes only from the argument. The chat observer in initViews
		// resets it once the participants are known.
		viewBinding?.tvLeaveChatHeader?.isVisible = args.isLeavingChat

		viewBinding?.list?.let { setupRecyclerView(1, it) }

		viewBinding?.swipeContainer?.setOnRefreshListener(this::onLoadMore)
		(viewModel as TransferOwnershipViewModel).loadChat(args.chatId)
	}

	override fun createBinding(): FragmentTransferOwnershipBinding
	{
		return FragmentTransferOwnershipBinding.inflate(layoutInflater)
	}

	companion object
	{
		const val TRANSFER_OWNERSHIP_REQUEST_KEY = "transfer_ownership_request_key"
		const val TRANSFER_OWNERSHIP_SUCCESS_KEY = "is_transfer_success_key"
	}
}
