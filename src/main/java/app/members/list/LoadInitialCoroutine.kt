package app.members.list

internal suspend fun MembersListViewModel.loadInitial() {
    val members = api.fetchMembers("0")
    hideLoading()
    // Page "0" was fetched above, so loadMore continues from page 1.
    page = 1
    session.members = members
    emptyLiveData.value = members.isEmpty()
    membersLiveData.value = members
}
