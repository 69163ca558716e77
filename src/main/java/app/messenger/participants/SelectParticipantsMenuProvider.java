package app.messenger.participants;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.q_2;

import app.extensions.ViewExtensions;

import app.database.l_2;

import com.evrono.infoapps.ui.main.messenger.select_participants.SelectParticipantsFragment;
import com.evrono.ka802800048782.R;

import n0.y_2;

/**
 * Adds the participant-selection menu and connects its search view to the fragment's stored query.
 */
public final class SelectParticipantsMenuProvider implements y_2 {
    public final SelectParticipantsFragment fragment;

    public SelectParticipantsMenuProvider(SelectParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Menu menu, MenuInflater menuInflater) {
        l_2.f(menu, "menu");
        l_2.f(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_select_participants, menu);

        SelectParticipantsFragment fragmentRef = fragment;
        q_2 lifecycle = fragmentRef.U;
        l_2.e(lifecycle,
            "lifecycle");

        // The fragment's current query is passed in, and the listener writes each new query back
        // to it.
        ViewExtensions.setupSearchView(menu, lifecycle,
            fragmentRef.searchQuery,
            new SearchQueryListener(fragmentRef)
        );
    }

    @Override
    public final void b(Menu menu) {}

    @Override
    public final boolean a(MenuItem menuItem) {
        l_2.f(menuItem, "menuItem");
        return false;
    }

    @Override
    public final void d(Menu menu) {}

    /** Stores the typed query and searches the participants of the chat with it. */
    public static final class SearchQueryListener extends bg.n_2 implements ag.l_2 {
        public final SelectParticipantsFragment fragment;

        public SearchQueryListener(SelectParticipantsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            String text = (String) o;
            l_2.f(text, "text");
            SelectParticipantsFragment f = fragment;
            // The query is stored before searching, so the menu's next setup starts from the last
            // typed text; the search is scoped to the chat id from the navigation arguments.
            f.searchQuery = text;
            ((SelectParticipantsViewModel) f.getViewModel()).searchParticipants(
                f.getNavArgs().chatId,
                f.searchQuery
            );
            return qf.p_2.a;
        }
    }
}
