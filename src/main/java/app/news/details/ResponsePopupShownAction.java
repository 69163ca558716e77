/*
 * Callback with no arguments that records that the news response popup was shown, then closes the
 * popup and pops the back stack.
 */
package app.news.details;

import androidx.navigation.fragment.FragmentKt;

import app.session.SessionStorage;
import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResponsePopupShownAction extends Lambda<Unit> implements Function0<Unit> {
    public final NewsDetailsFragment fragment;

    public ResponsePopupShownAction(NewsDetailsFragment newsDetailsFragment) {
        super(0);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke() {
        NewsDetailsFragment fragment2 = this.fragment;
        SessionStorage sessionStorage = fragment2.getSessionStorage();
        // The flag is stored under is_news_response_popup_shown in the session preferences.
        // Without session storage the flag is not written, but the popup still closes.
        if (sessionStorage != null) {
            ModelHelpers.putBooleanPref(sessionStorage.prefs, "is_news_response_popup_shown", true);
        }
        fragment2.closeResponsePopup();
        FragmentKt.findNavController(fragment2).popBackStack();
        return Unit.INSTANCE;
    }
}
