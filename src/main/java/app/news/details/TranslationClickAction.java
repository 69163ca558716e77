/*
 * Click handler for translating the shown news. If session storage holds a translation language,
 * the news is reloaded at once. Otherwise it registers a listener for the CHOSEN_LANGUAGE result
 * and opens language settings with the translation flag on. The listener reloads the news when
 * that result arrives.
 */
package app.news.details;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.session.SessionStorage;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import com.evrono.ka802800048782.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TranslationClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsDetailsFragment fragment;

    public TranslationClickAction(NewsDetailsFragment newsDetailsFragment) {
        super(1);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NewsDetailsFragment fragment2 = this.fragment;
        SessionStorage sessionStorage = fragment2.getSessionStorage();
        // A missing session storage is treated the same as having no language saved.
        String language = sessionStorage != null ? sessionStorage.getTranslationLanguage() : null;
        // Without a translation language the user has to pick one first
        if (language == null || language.length() == 0) {
            // The listener is registered before the navigation call and is keyed on
            // CHOSEN_LANGUAGE.
            androidx.fragment.app.FragmentKt.setFragmentResultListener(fragment2, "CHOSEN_LANGUAGE", new LanguageResultListener(fragment2));
            FragmentKt.findNavController(fragment2).navigate(new StartLanguageSettingsAction(R.string.account_settings_change_translation_language_message, true));
        } else {
            NewsDetailsFragment.Companion.reloadNews(fragment2);
        }
        return Unit.INSTANCE;
    }
}
