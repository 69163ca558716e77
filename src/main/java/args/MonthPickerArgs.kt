package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the month picker as its callers send them: the 0-based month under "selectedMonth"
 * (absent: none preselected), the year under "selectedYear" and the number of years offered under
 * "years".
 */
data class MonthPickerArgs(
    val month: Int?,
    val year: Int,
    val yearCount: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthPickerArgs {
            bundle.classLoader = MonthPickerArgs::class.java.classLoader
            return MonthPickerArgs(
                if (bundle.containsKey("selectedMonth")) bundle.getInt("selectedMonth") else null,
                bundle.getInt("selectedYear"),
                bundle.getInt("years"),
            )
        }
    }
}
