package app.main

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moving to Dispatchers.IO lets callers start this from any coroutine context.
 */
suspend fun MainViewModel.clearImagesCache() = withContext(Dispatchers.IO) {
    // This method must be called on a background thread.
    Glide.get(getApplication()).clearDiskCache()
}
