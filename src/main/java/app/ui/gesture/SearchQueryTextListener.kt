package app.ui.gesture

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes each query text change to [action] once typing pauses, in the scope of [lifecycleOwner],
 * so no search runs after it is destroyed. A submit passes the query at once.
 */
class SearchQueryTextListener(
    private val lifecycleOwner: Lifecycle,
    private val action: (String) -> Unit
) : SearchView.OnQueryTextListener {
    private var job: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        job?.cancel()
        action(query.orEmpty())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        job?.cancel()
        job = lifecycleOwner.coroutineScope.launch {
            delay(300L)
            action(newText.orEmpty())
        }
        return true
    }
}
