/*
 * Forwards a confirm-button click to RequestDeletionViewModel.requestDeletion, which posts the
 * server's answer to deletionMessage; the clicked view is ignored.
 */
package requestdeletion

import android.view.View
import com.evrono.infoapps.ui.main.settings.request_deletion.RequestDeletionFragment

/** The confirm button: requests the deletion. */
class RequestDeletionConfirmListener(private val fragment: RequestDeletionFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.viewModel.requestDeletion()
    }
}
