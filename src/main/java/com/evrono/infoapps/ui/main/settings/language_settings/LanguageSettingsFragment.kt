/*
 * Shows one radio button per locale for choosing either the app language or, when
 * args.isTranslation is set, a translation language. populateLanguageButtons, run from
 * onViewCreated, clears the container, takes the locales from the translation list or the language
 * array, sorts them with LanguageComparator and inflates a button per locale with a flag, checked
 * state and a LanguageCheckedListener. The current choice comes from session storage's
 * translationLanguage in translation mode and from getCurrentLanguage otherwise. callbacks holds
 * the host as a SearchListener only between onAttach and onDetach.
 */
package com.evrono.infoapps.ui.main.settings.language_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.text.TextUtilsCompat
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentLanguageSettingsBinding as LanguageSettingsBinding
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import app.extensions.getAppTranslationLocales
import app.extensions.getCurrentLanguage
import app.extensions.getLanguagesArray
import app.extensions.showError
import java.util.Locale
import language.LanguageCheckedListener
import language.LanguageComparator
import language.LanguageSettingsArgs
import app.settings.language.LanguageSettingsViewModel
import app.ui.gesture.SearchListener
import session.SessionHolder
import app.session.SessionStorage
import text.trimFormatToLocale

class LanguageSettingsFragment : BaseMvvmFragment<LanguageSettingsBinding, LanguageSettingsViewModel>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getViewModelClass() = LanguageSettingsViewModel::class.java

    // Shared session storage, created on first use once the fragment has a context
    private val preferencesLazy: Lazy<SessionStorage?> = lazy {
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }
    val args: LanguageSettingsArgs by navArgs()
    override fun createBinding(): LanguageSettingsBinding =
        LanguageSettingsBinding.inflate(layoutInflater)

    var callbacks: SearchListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null when the host does not implement SearchListener
        // instead of throwing.
        callbacks = context as? SearchListener
    }

    override fun onDetach() {
        // Clearing it here keeps the fragment from holding on to a host it is no longer attached
        // to.
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar as MaterialToolbar?)
        populateLanguageButtons()
    }

    private fun populateLanguageButtons() {
        binding?.languagesTvInfo?.visibility = if (args.isTranslation) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Old buttons are removed first so a rebuilt view does not get a second copy of the list.
        binding?.languages?.removeAllViews()
        val supportedLanguages: Collection<Locale> = if (args.isTranslation) {
            context?.getAppTranslationLocales() ?: emptyList()
        } else {
            context?.getLanguagesArray()?.map {
                // Each entry must hold a language and a country split by comma and space, e.g.
                // "en, US" gives Locale("en", "US").
                val parts = it.split(", ")
                Locale(parts.first(), parts[1])
            } ?: emptyList()
        }
        // Sorting before indexing makes the radio ids follow the sorted order.
        supportedLanguages.sortedWith(LanguageComparator()).forEachIndexed { index, locale ->
            val radioButton = layoutInflater.inflate(R.layout.item_language, null, false) as
                    RadioButton
            radioButton.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Regional indicator symbols build the country flag emoji
            val flagOffset = 0x1F1E6
            val asciiOffset = 0x41
            // The country must have at least two letters A to Z; for "US", 'U' is 0x55, 0x55 -
            // 0x41 = 20, and 20 + 0x1F1E6 = 0x1F1FA, the regional indicator for U.
            val firstChar = Character.codePointAt(locale.country, 0) - asciiOffset + flagOffset

            val secondChar = Character.codePointAt(locale.country, 1) - asciiOffset + flagOffset
            val flag = String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))

            radioButton.text = "\u200F" + flag + " " + locale.displayLanguage.trimFormatToLocale

            // Ids run 0 to n-1 in sorted order, which is what checkedRadioButtonId reports back
            // below.
            radioButton.id = index
            val currentLanguage: String? = if (args.isTranslation) {
                preferencesLazy.value?.translationLanguage
            } else {
                radioButton.context?.getCurrentLanguage()
            }
            // Only the language code is compared, so current "en" checks a locale whose language
            // is "en" whatever its country.
            radioButton.isChecked = locale.language == currentLanguage
            val direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
            // The button's direction is set to the opposite of the default locale's direction.
            radioButton.layoutDirection = if (direction == View.LAYOUT_DIRECTION_LTR) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }
            radioButton.setOnCheckedChangeListener(LanguageCheckedListener(this, locale))
            binding?.languages?.addView(radioButton)
            // Posting defers the scroll until after layout, so the checked button's top is
            // measured before scrolling to it; this repeats after each added button.
            binding?.scrollContainer?.let { scrollView ->
                val radioButton = binding?.languages?.let {
                    val id = it.checkedRadioButtonId
                    view?.findViewById<RadioButton>(id)
                }
                scrollView.post { radioButton?.let { scrollView.smoothScrollTo(0, it.top) } }
            }
        }
    }

    override fun showError(error: String) {
        // Errors are shown on the scroll container, which covers the whole language list.
        binding?.scrollContainer?.let { it.showError(error) }
    }

    override fun initViews() {
    }

}
