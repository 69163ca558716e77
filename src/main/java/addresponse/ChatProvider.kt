package addresponse

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evrono.ka802800048782.R

/** Directions from choosing children and comment to the signature step of a response. */
data class ChatProvider(val label: Int) : NavDirections {
    override val actionId: Int = R.id.startResponseSignatureFragment

    override val arguments: Bundle
        get() = Bundle().apply { putInt("label", label) }
}
