package com.evrono.infoapps.ui.main.contact.contact_list

import app.swipe.BaseListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseListFragment
import com.evrono.ka802800048782.databinding.FragmentContactListBinding
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.ContactItem
import com.evrono.ka802800048782.R
import app.contact.list.ContactListMenuProvider
import app.contact.list.ContactsViewModel
import app.contact.list.StartContactDetailsArgs
import app.contact.list.loadContacts
import app.contacts.ContactAdapter
import app.contacts.ContactClickListener
import app.extensions.observeNonNull
import app.extensions.showError

/**
 * Fragment responsible for displaying a searchable list of contacts.
 * It handles loading contact data, filtering based on user input, and managing empty states.
 */
class ContactListFragment : BaseListFragment<FragmentContactListBinding, ContactsViewModel, ContactItem>(),
    ContactClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Helper function to filter contacts based on the provided query.
         * Filters by contact name and updates the list and empty state view.
         */
        @JvmStatic
        fun ContactListFragment.filterContacts(query: String) {
            // The query is stored before filtering because updateEmptyState reads it to choose
            // which empty view to show.
            searchQuery = query
            // Case-insensitive substring match on the name only; an empty query matches every
            // contact.
            contacts.filter { it.name.contains(query, ignoreCase = true) }.also {
                replaceItems(it)
                updateEmptyState(it.isEmpty())
            }
        }
    }

    override fun getViewModelClass() = ContactsViewModel::class.java

    override fun createBinding() = FragmentContactListBinding.inflate(layoutInflater)

    /** The master list of all contacts loaded from the ViewModel. */
    var contacts: List<ContactItem> = emptyList()

    /** The current search query string. */
    @JvmField var searchQuery: String = ""

    override fun initViews() {
        viewModel.contacts.observeNonNull(viewLifecycleOwner) { contactItemList ->
            contacts = contactItemList
            // Each new list from the ViewModel is re-filtered with the current query, so an active
            // search survives refreshes.
            filterContacts(searchQuery)
        }
    }

    override fun showError(error: String) {
        binding?.apply { swipeContainer.showError(error) }
    }

    override fun onLoadMore() {
    }

    override fun createAdapter(): BaseListAdapter<ContactItem, *> = ContactAdapter(this)

    /**
     * Saves the current search query text to the bundle for restoration on lifecycle events.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The key "search" must match the one read back in onViewCreated, or the query is lost on
        // recreation.
        outState.putString("search", searchQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /* Restore the search query saved in onSaveInstanceState */
        searchQuery = savedInstanceState?.getString("search") ?: searchQuery

        styleToolbarPrimary(binding?.includeToolbar?.footer as MaterialToolbar?)

        // The menu is bound to the view lifecycle and shown only while RESUMED, so it is removed
        // when the view goes away.
        activity?.addMenuProvider(
            ContactListMenuProvider(this@ContactListFragment),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding?.apply {
            swipeContainer.setOnRefreshListener {
                viewModel.loadContacts()
            }

            setupRecyclerView(1, contactList)
        }

        // Contacts load only when the adapter has no items; otherwise the existing items stay and
        // the empty views are hidden.
        if (adapter.isEmpty()) {
            viewModel.loadContacts()
        } else {
            updateEmptyState(false)
        }
    }

    /**
     * Updates the visibility of the 'No Contacts' and 'No Search Results' empty state views.
     * @param isEmpty Boolean indicating if the current filtered list is empty.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        binding?.apply {
            // With an empty result, "no contacts" shows for a blank query and "no search results"
            // otherwise; the list hides in both cases.
            includeNoContacts.isVisible = isEmpty && searchQuery.isEmpty()
            includeNoSearchResult.isVisible = isEmpty && searchQuery.isNotEmpty()
            swipeContainer.isVisible = !isEmpty
        }
    }

    /**
     * Handles the click event on a contact item by navigating with the item as argument.
     * @param item The contact item that was clicked.
     */
    override fun onContactClicked(item: ContactItem) =
        findNavController().navigate(
            StartContactDetailsArgs(
                R.string.contact_title,
                item
            )
        )
}
