/*
 * Shows a paged list of members from the view model and opens a member's detail screen on click.
 * The view model's items replace the adapter's contents, secondList is appended to them, and
 * loading switches between the list and the empty state. The first page loads when the view is
 * created and again on swipe refresh, each time after resetPaging, and onLoadMore asks for the
 * next page. The association type from the shared session storage picks the empty-state texts, the
 * header disclaimer and the label passed to the detail screen.
 */
package com.evrono.infoapps.ui.main.member.members_list

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.extensions.addDivider
import app.extensions.observeOnce
import app.extensions.showError
import app.members.list.MembersListViewModel
import app.members.list.loadInitial
import app.members.list.loadMore
import app.swipe.BaseListAdapter
import app.members.list2.MemberAdapter
import app.members.list2.MemberClickListener
import app.ui.base.BaseListFragment
import com.evrono.ka802800048782.databinding.FragmentMembersListBinding
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.MemberItem
import com.evrono.ka802800048782.R
import session.SessionHolder
import java.io.Serializable
import app.session.SessionStorage

class MembersListFragment : BaseListFragment<FragmentMembersListBinding, MembersListViewModel, MemberItem>(), MemberClickListener {

    override fun getViewModelClass(): Class<MembersListViewModel> = MembersListViewModel::class.java

    // Shared session storage, created on first use while the fragment has a context
    private val sessionStorage: SessionStorage? by lazy {
        // Reuses SessionHolder.instance if it is set, otherwise creates storage and stores it
        // there for later callers. Without a context this yields null, and lazy keeps that null,
        // so every association-type switch below then takes its else branch.
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }

    override fun createAdapter(): BaseListAdapter<MemberItem, *> {
        return MemberAdapter(this)
    }

    override fun initViews() {
        viewModel.let { vm ->
            vm.items.observeOnce(viewLifecycleOwner) { replaceItems(it) }
            vm.secondList.observeOnce(viewLifecycleOwner) { appendItems(it) }
            // While loading, the list and header are hidden and the empty-state view is shown.
            // When loading ends, this is reversed.
            vm.loading.observeOnce(viewLifecycleOwner) { isLoading ->
                binding?.run {
                    list.isVisible = !isLoading
                    tvHeader.isVisible = !isLoading
                    emptyState.isVisible = isLoading
                }

            }
        }
    }

    /**
     * The list scrolled near its end: the next page is appended.
     */
    override fun onLoadMore() {
        // loadMore is an extension on the view model and runs inside the view model's launch
        // block.
        viewModel.let { viewModel ->
            viewModel.launch { viewModel.loadMore() }
        }
    }

    override fun showError(error: String) {
        binding?.let { binding -> binding.swipeContainer.showError(error) }
    }

    override fun createBinding(): FragmentMembersListBinding = FragmentMembersListBinding.inflate(layoutInflater)

    override fun onMemberClick(item: MemberItem?) {
        if (item != null) {
            findNavController().navigate(
                R.id.action_memberFrag_to_memberDetailFragment,
                Bundle().apply {
                    // The label is a string resource id, not text. For example, CLUBS passes
                    // members_member_profile, and a null storage passes members_child_profile.
                    putInt("label", when (sessionStorage?.associationType) {
                        AssociationType.CARE -> R.string.members_resident_profile
                        AssociationType.CLUBS -> R.string.members_member_profile
                        else -> R.string.members_child_profile
                    })

                    // Checks at run time which Bundle type MemberItem supports, trying Parcelable
                    // first. If it implements neither, the bundle has no "item" entry at all.
                    if (Parcelable::class.java.isAssignableFrom(MemberItem::class.java)) {
                        putParcelable("item", item)
                    } else if (Serializable::class.java.isAssignableFrom(MemberItem::class.java)) {
                        putSerializable("item", item as Serializable)
                    }
                },
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the header again on each resume, so it follows the association type stored in the
        // session at that moment.
        activity?.runOnUiThread {
            binding?.let { binding ->
                binding.tvHeader.setText(
                    when (sessionStorage?.associationType) {
                        AssociationType.CARE -> R.string.add_resident_disclaimer
                        AssociationType.CLUBS -> R.string.add_member_disclaimer
                        else -> R.string.add_children_disclaimer
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The footer is cast to a nullable MaterialToolbar, so a missing binding passes null to
        // styleToolbarPrimary.
        styleToolbarPrimary(binding?.includeToolbar?.footer as MaterialToolbar?)

        binding?.run {
            // Swipe refresh resets paging and then reloads the first page, the same order used
            // when the view is created.
            swipeContainer.setOnRefreshListener {
                viewModel.resetPaging()
                viewModel.launch { viewModel.loadInitial() }
            }


            // Same switch as for the header: CARE and CLUBS get their own texts, and any other
            // type, or no storage, gets the generic members texts.
            when (sessionStorage?.associationType) {
                AssociationType.CARE -> {
                    emptyState.setTitle(getString(R.string.residents_no_entries))
                    emptyState.setDescription(getString(R.string.residents_no_entries_description))
                }
                AssociationType.CLUBS -> {
                    emptyState.setTitle(getString(R.string.members_no_entries_club))
                    emptyState.setDescription(getString(R.string.members_no_entries_description_club))
                }
                else -> {
                    emptyState.setTitle(getString(R.string.members_no_entries))
                    emptyState.setDescription(getString(R.string.members_no_entries_description))
                }
            }

            setupRecyclerView(1, list)
            addDivider(R.drawable.divider_members_child, list)
        }

        // The first page is requested each time the view is created, after paging has been reset.
        viewModel.let { vm ->
            vm.resetPaging()
            vm.launch { vm.loadInitial() }
        }

        // Sets the same disclaimer that onResume sets, so the header already has text before the
        // first resume.
        binding?.tvHeader?.setText(
            when (sessionStorage?.associationType) {
                AssociationType.CARE -> R.string.add_resident_disclaimer
                AssociationType.CLUBS -> R.string.add_member_disclaimer
                else -> R.string.add_children_disclaimer
            }
        )
    }
}
