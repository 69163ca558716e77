package splash

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the client start-up again (retry after an error), as [SplashInitRequest]. */
class SplashLoadCoroutine(private val viewModel: SplashViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = SplashInitRequest(viewModel, null).invoke(scope)
}
