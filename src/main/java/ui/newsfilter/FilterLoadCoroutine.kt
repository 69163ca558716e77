package ui.newsfilter

import app.extensions.buildProviderRequestBody
import app.network.NetworkModule
import app.network.api.MainApi
import app.network.coroutines.MainModule
import com.evrono.infoapps.models.Groups
import kotlinx.coroutines.CoroutineScope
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
        val context = viewModel.context()
        // The main provider builds the shared Retrofit client on first use.
        val retrofit = NetworkModule.retrofit ?: viewModel.apiService().let { NetworkModule.retrofit!! }
        val groups = MainModule(retrofit.create(MainApi::class.java), context).getNewsGroups(context.buildProviderRequestBody())
        viewModel.hideLoading()
        val adapter = NetworkModule.json.adapter(Groups::class.java)
        viewModel.sessionStorage().prefs.edit().putStringSet("groups", groups.map { adapter.toJson(it) }.toSet()).apply()
        viewModel.groups.value = groups
    }
}
