/*
 * Shows the session's members as a selectable list, with an optional comment field, as one step of
 * responding to a news item. The NewsDetailsViewModel is held by the activity, so the comment and
 * the chosen ids in selectedMemberIds carry over between steps. initViews observes newsDetails,
 * marks answered and group-excluded members on the adapter, rebuilds the list with earlier
 * choices, and sets whether Next is enabled. Next saves the trimmed comment, then navigates to one
 * of two destinations chosen by the signature flag. When an option is limited, a LimitsListener
 * tied to the view lifecycle copies fresh progress values onto the matching options.
 */
package com.evrono.infoapps.ui.main.news.children_and_comment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import addresponse.AddResponseDefault
import addresponse.ChatProvider
import members.SelectableMemberItem
import app.ui.base.BaseListFragment
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.MemberItem
import com.evrono.infoapps.ui.main.news.LimitsListener
import app.members.select.SelectableMemberAdapter
import app.members.select.SelectionListener
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ChildrenAndCommentBinding
import app.extensions.addDivider
import app.extensions.isTrue
import app.extensions.observeWithOwner
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import session.SessionHolder
import app.news.details.NewsDetailsViewModel

class ChildrenAndCommentFragment : BaseListFragment<ChildrenAndCommentBinding, NewsDetailsViewModel, SelectableMemberItem>(), SelectionListener {
    // Shared with the owner supplied by the base class when there is one, so the response steps keep one state
    override val viewModel: NewsDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(activity ?: this)[viewModelType]
    }
    /**
     * Declared below viewModel, but read only when the lazy block first runs, by which time
     * construction has assigned it.
     */
    private val viewModelType = NewsDetailsViewModel::class.java
    /**
     * Resolved once, on first use, from the current context, and the result is kept from then on,
     * including null.
     */
    private val session by lazy { context?.let { SessionHolder.get(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarTertiary(binding?.includeToolbar?.toolbar)
        binding?.btnNext?.setOnDebouncedClickListener {
            val vm = viewModel
            // Saved before navigating so the next step can read it; it stays null when the field
            // has no text.
            vm.comment = binding?.etComment?.text?.toString()?.trim()
            val details = viewModel.newsDetails.value
            // The signature flag of the loaded details picks the destination, and both
            // destinations get the same title resource.
            if (details?.showSignature.isTrue()) {
                findNavController().navigate(ChatProvider(R.string.news_add_response_title))
            } else {
                findNavController().navigate(AddResponseDefault(R.string.news_add_response_title))
            }
        }
        val hasAnyLimits = viewModel.newsDetails.value?.options?.any { it.limited.isTrue() }.isTrue()
        if (hasAnyLimits) {
            // Leaves onViewCreated without registering the listener when the fragment has no
            // context.
            val context = context ?: return
            val listener = LimitsListener(context, viewLifecycleOwner) { limits ->
                limits.forEach { limit ->
                    viewModel.newsDetails.value?.options?.find { it.id == limit.id }?.progress = limit.progress
                }
            }
            // Bound to the view's lifecycle, so the listener follows this view rather than the
            // fragment instance.
            viewLifecycleOwner.lifecycle.addObserver(listener)
        }
    }

    override fun getViewModelClass() = this.viewModelType
    override fun createBinding(): ChildrenAndCommentBinding = ChildrenAndCommentBinding.inflate(layoutInflater)
    @Suppress("UNCHECKED_CAST")
    override fun createAdapter() = SelectableMemberAdapter(this) as app.swipe.BaseListAdapter<SelectableMemberItem, *>

    /**
     * The chosen ids live in the view model, and Next stays enabled only while at least one member
     * is chosen.
     */
    override fun onMemberChecked(child: MemberItem, isChecked: Boolean) {
        if (isChecked) {
            viewModel.selectedMemberIds.add(child.id)
        } else {
            viewModel.selectedMemberIds.remove(child.id)
        }
        binding?.btnNext?.isEnabled = viewModel.selectedMemberIds.isNotEmpty()
    }

    override fun initViews() {
        val vm = viewModel
        vm.newsDetails.observeWithOwner(viewLifecycleOwner) {
            val members = session?.members ?: emptyList()
            binding?.includeToolbar?.progressBar?.apply {
                max = it.stepCount(members)
                // This screen is shown as step 2 of the count that stepCount works out from the
                // members.
                progress = 2
            }
            // Members sharing no group with the news item, when the item is limited to groups
            val memberIdInvalidList = mutableListOf<String>()
            members.forEach { member ->
                if (!it.groups.isNullOrEmpty() && member.groups.intersect(it.groups).isEmpty()) {
                    memberIdInvalidList.add(member.id)
                }
            }
            val adapter = adapter as SelectableMemberAdapter
            adapter.answeredIds = it.answeredMemberIds
            adapter.answeredByOtherIds = it.answeredMemberOtherIds
            adapter.groupInvalidIds = memberIdInvalidList
            val isMemberAvailable = it.isMembersSelectionAvailable(members)
            binding?.tvListHeader?.setText(when (session?.associationType) {
                AssociationType.CARE -> R.string.news_response_resident_list
                AssociationType.CLUBS -> R.string.news_response_member_list_club
                else -> R.string.news_response_member_list
            })
            binding?.childrenContainer?.isVisible = isMemberAvailable
            binding?.commentContainer?.isVisible = it.showComment
            binding?.list?.let { list -> setupRecyclerView(LinearLayoutManager.VERTICAL, list) }
            binding?.list?.let { list -> addDivider(R.drawable.divider_news_child, list) }
            // Restores the saved comment only into an empty field, so text already typed survives
            // a new emission.
            if (binding?.etComment?.text.isNullOrEmpty()) {
                viewModel.comment?.let { binding?.etComment?.setText(it) }
            }
            if (adapter.isSelectionEnabled) {
                // Items are rebuilt from the session members, each marked selected if its id is
                // already in selectedMemberIds.
                val items = ArrayList<SelectableMemberItem>(members.size)
                members.forEach { member ->
                    items.add(SelectableMemberItem(member, selected = viewModel.selectedMemberIds.contains(member.id)))
                }
                replaceItems(items)
            }
            if (isMemberAvailable) {
                binding?.btnNext?.isEnabled = viewModel.selectedMemberIds.isNotEmpty()
            } else {
                // Without member selection the user can always go on.
                binding?.btnNext?.isEnabled = true
                // News groups [A] with first member groups [A, B] gives {A}, so the choice is
                // reset to that member alone.
                val selectedMembers = (it.groups ?: emptyList()).intersect(
                    (members.firstOrNull()?.groups ?: emptyList()).toSet()
                )
                if (selectedMembers.isNotEmpty()) {
                    viewModel.selectedMemberIds.clear()
                    // Reached only with a non-empty list, because an empty list gives an empty
                    // intersection; onMemberChecked also updates the button.
                    onMemberChecked(members.first(), true)
                }
            }
        }
    }

    override fun showError(error: String) {
        // Errors are shown on the root container of the binding.
        binding?.container?.showError(error)
    }

    /**
     * The member list is loaded in one go, so there is nothing more to load.
     */
    override fun onLoadMore() {}

    companion object {
        const val defaultIndex = 0
    }
}
