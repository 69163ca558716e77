/*
 * Fetches the associations, stores the full list and removes the current app's association. The
 * rest is posted to cachedAssociations. LoadAssociationsContinuation wraps the call as a coroutine
 * task.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import androidx.lifecycle.MutableLiveData
import com.evrono.infoapps.models.Associations

suspend fun MainViewModel.loadAssociations() {
    val response = apiService().fetchAssociations()

    if (response.success == "1") {
        sessionStorage().setAssociations(response.associations)
        (response.associations as ArrayList<Associations>).removeAll { it.id == (sessionStorage().getAppId()) }
        (cachedAssociations as MutableLiveData<List<Associations>?>).postValue(response.associations)
    } else {
        // A failed response without a message posts nothing, so observers see no change.
        response.message?.let {
            this.errorMessage.postValue(it)
        }
    }
}

/** [loadAssociations] as the task that DelayedViewModelRefreshTask launches. */
class LoadAssociationsContinuation(private val viewModel: MainViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAssociations()
    }
}
