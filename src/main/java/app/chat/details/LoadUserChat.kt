package app.chat.details


/** Chat details opened for a user without a chat: the stored user gives the title. */
fun loadUserChat(viewModel: ChatDetailsViewModel, userId: String) = viewModel.launch {
    viewModel._user.value = viewModel.chatRepository.dataStore.getUserById(userId)
}
