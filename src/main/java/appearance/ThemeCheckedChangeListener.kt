package appearance

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.evrono.infoapps.ui.main.settings.appearance.AppearanceFragment
import com.evrono.ka802800048782.R
import session.SessionHolder

/** Applies the chosen day, night or system mode and stores it under "theme" for the next start. */
class ThemeCheckedChangeListener(private val fragment: AppearanceFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val mode = when (checkedId) {
            R.id.btnNight -> AppCompatDelegate.MODE_NIGHT_YES
            R.id.btnDay -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        SessionHolder.get(fragment.requireContext()).prefs.edit().putInt("theme", mode).apply()
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
