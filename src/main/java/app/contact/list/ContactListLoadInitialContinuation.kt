package app.contact.list

// Coroutine body launched by ContactListViewModel.loadInitial.
private suspend fun ContactListLoadInitialContinuation(viewModel: ContactsViewModel) {
    val response = viewModel.apiService.fetchContact()

    viewModel.contacts.value = response.items
    // Loading is hidden only after the contacts are set, and a throwing fetch skips both.
    viewModel.hideLoading()
}

/** Loads the association's contacts into contacts. */
fun ContactsViewModel.loadContacts() {
    showLoading()
    launch { ContactListLoadInitialContinuation(this@loadContacts) }
}
