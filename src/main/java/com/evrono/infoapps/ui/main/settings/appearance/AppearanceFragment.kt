/*
 * Lets the user choose a day, night or follow-system theme. The stored theme comes from a shared
 * session storage, which is reused from SessionHolder or created and cached there. The saved
 * choice is checked on the matching button first, and the ThemeCheckedChangeListener is attached
 * only afterwards. The theme group is laid out in the direction opposite to the locale's.
 */
package com.evrono.infoapps.ui.main.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.extensions.showError
import app.session.SessionStorage
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentAppearanceBinding
import appearance.AppearanceViewModel
import appearance.ThemeCheckedChangeListener
import com.google.android.material.appbar.MaterialToolbar
import session.SessionHolder
import java.util.Locale

class AppearanceFragment : BaseMvvmFragment<FragmentAppearanceBinding, AppearanceViewModel>() {

    /**
     * The storage is built on first access in onViewCreated and stays null if the fragment has no
     * context then.
     */
    private val themeSettings by lazy {
        context?.let {
            SessionHolder.instance ?: SessionStorage(it).also { storage ->
                SessionHolder.instance = storage
            }
        }
    }

    override fun getViewModelClass() = AppearanceViewModel::class.java

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.toolbar)

        // Any value other than the explicit night or day modes selects follow-system. This
        // includes null, which comes back when no storage could be made.
        when(themeSettings?.theme) {
            AppCompatDelegate.MODE_NIGHT_YES -> binding?.btnNight?.isChecked = true
            AppCompatDelegate.MODE_NIGHT_NO -> binding?.btnDay?.isChecked = true
            else -> binding?.btnFollowSystem?.isChecked = true
        }

        // The theme group gets the direction opposite to the locale's
        binding?.themeGroup?.layoutDirection =
            when (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                // For example, an English locale is left-to-right, so the group is laid out
                // right-to-left, while a right-to-left locale gets left-to-right.
                ViewCompat.LAYOUT_DIRECTION_LTR -> View.LAYOUT_DIRECTION_RTL
                else -> View.LAYOUT_DIRECTION_LTR
            }

        // The listener is attached after the saved choice is checked, so restoring that choice is
        // not reported as a new selection.
        binding?.themeGroup?.setOnCheckedChangeListener(ThemeCheckedChangeListener(this))
    }

    override fun initViews() = Unit

    override fun createBinding(): FragmentAppearanceBinding =
        FragmentAppearanceBinding.inflate(layoutInflater)

    override fun showError(error: String) {
        binding?.container?.let {
            it.showError(error)
        }
    }
}
