package requestdeletion

import android.view.View
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.ui.main.settings.request_deletion.RequestDeletionFragment

/** The cancel button: back to the settings without a request. */
class RequestDeletionCancelListener(private val fragment: RequestDeletionFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.findNavController().navigateUp()
    }
}
