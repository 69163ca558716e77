package addresponse

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evrono.ka802800048782.R

/** Directions from choosing children and comment straight to the confirmation of a response. */
data class AddResponseDefault(val label: Int) : NavDirections {
    override val actionId: Int = R.id.startResponseConfirmationFragment

    override val arguments: Bundle
        get() = Bundle().apply { putInt("label", label) }
}
