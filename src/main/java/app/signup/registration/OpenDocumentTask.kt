package app.signup.registration

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Fetches a legal document of the association (its URL) and hands the local file to the form. */
class OpenDocumentTask(
    private val viewModel: RegistrationViewModel,
    private val url: String,
    private val title: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.getPdfFile(url, title)
}
