package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the terms screen: its title and the address of the terms to accept. */
data class TermsConditionsArgs(val label: Int, val url: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsConditionsArgs {
            bundle.classLoader = TermsConditionsArgs::class.java.classLoader
            return TermsConditionsArgs(bundle.getInt("label"), bundle.getString("url"))
        }
    }
}
