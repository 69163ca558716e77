/*
 * Loads the first member page through api.sendPushToken, resets paging and replaces the session's
 * member list.
 */
package app.members.list

import com.evrono.infoapps.models.MemberItem

internal suspend fun MembersListViewModel.loadInitial() {
    @Suppress("UNCHECKED_CAST")
    val members = api.sendPushToken("0") as List<MemberItem>
    hideLoading()
    page = 1
    session.members = members
    // True only when the first page comes back empty.
    loading.value = members.isEmpty()
    items.value = members
}
