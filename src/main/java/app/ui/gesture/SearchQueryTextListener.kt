package app.ui.gesture

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Search box listener: [action] gets the text once typing has paused for half a second, or at once on
 * submit. The wait runs in [lifecycleOwner]'s scope, so it ends with the screen.
 */
class SearchQueryTextListener(
    private val lifecycleOwner: Lifecycle,
    private val action: (String) -> Unit
) : SearchView.OnQueryTextListener {
    private var pending: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        pending?.cancel()
        action(query.orEmpty())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        pending?.cancel()
        pending = lifecycleOwner.coroutineScope.launch {
            delay(500)
            action(newText.orEmpty())
        }
        return true
    }
}
