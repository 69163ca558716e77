/*
 * Callback with no arguments that closes the response popup and then pops the fragment's back
 * stack. It does not record that the popup was shown.
 */
package app.news.details;

import androidx.navigation.fragment.FragmentKt;

import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResponsePopupDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final NewsDetailsFragment fragment;

    public ResponsePopupDismissAction(NewsDetailsFragment newsDetailsFragment) {
        super(0);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke() {
        NewsDetailsFragment fragment2 = this.fragment;
        fragment2.closeResponsePopup();
        FragmentKt.findNavController(fragment2).popBackStack();
        return Unit.INSTANCE;
    }
}
