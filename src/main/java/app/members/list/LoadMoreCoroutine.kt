/*
 * Fetches the next member page, appends it to the session list and publishes only that new page.
 */
package app.members.list

import com.evrono.infoapps.models.MemberItem

internal suspend fun MembersListViewModel.loadMore() {
    @Suppress("UNCHECKED_CAST")
    val members = api.sendPushToken(page.toString()) as List<MemberItem>
    hideLoading()
    // The request used the old value, so after loadInitial sets 1, successive calls request "1",
    // "2" and so on.
    page++
    val list = session.members.toMutableList()
    list += members
    session.members = list
    secondList.value = members
}
