package ui.newsfilter

import app.network.NetworkModule
import com.evrono.infoapps.models.Groups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * Fetches the groups of the news filter (news/groups) and keeps them in the "groups" string set,
 * which LoadGroupsAction shows when a later fetch fails.
 */
class FilterLoadCoroutine(
    private val viewModel: GroupsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val groups = viewModel.apiService().fetchServerStatus() as List<Groups>
        viewModel.hideLoading()
        val adapter = NetworkModule.json.adapter(Groups::class.java)
        viewModel.sessionStorage().prefs.edit().putStringSet("groups", groups.map { adapter.toJson(it) }.toSet()).apply()
        viewModel.groups.value = groups
    }
}

/** Launches [block]; a failure goes to [onError] with the failed block. */
fun GroupsViewModel.launchRequest(onError: (Throwable, Any?) -> Any?, block: suspend CoroutineScope.() -> Unit): Job =
    launchCatching({ onError(it, block) }, block)
