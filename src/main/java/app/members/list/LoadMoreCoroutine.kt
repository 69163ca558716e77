package app.members.list

internal suspend fun MembersListViewModel.loadMore() {
    val members = api.fetchMembers(page.toString())
    hideLoading()
    // Increments only after the fetch returns, so a thrown fetch keeps page.
    page++
    val list = session.members.toMutableList()
    list += members
    session.members = list
    loadMoreLiveData.value = members
}
