/*
 * Menu provider for the participant selection fragment. It inflates the participant menu and sets
 * up its search view so that each query text is stored on the fragment and sent to the view model
 * as a search within the fragment's chat. Menu item clicks are not handled here, and onPrepareMenu
 * and onMenuClosed do nothing.
 */
package app.messenger.participants;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import app.extensions.ViewExtensions;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.ui.main.messenger.select_participants.SelectParticipantsFragment;
import com.evrono.ka802800048782.R;

import androidx.core.view.MenuProvider;

public final class SelectParticipantsMenuProvider implements MenuProvider {
    public final SelectParticipantsFragment fragment;

    public SelectParticipantsMenuProvider(SelectParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_select_participants, menu);

        SelectParticipantsFragment fragmentRef = fragment;
        Lifecycle lifecycle = fragmentRef.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle,
            "lifecycle");

        // Passes the fragment's lifecycle, its current searchQuery and a listener that takes the
        // query text to the search view helper.
        ViewExtensions.setupSearchView(menu, lifecycle,
            fragmentRef.searchQuery,
            new SearchQueryListener(fragmentRef)
        );
    }

    @Override
    public final void onPrepareMenu(Menu menu) {}

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning false leaves every menu item selection to other handlers.
        return false;
    }

    @Override
    public final void onMenuClosed(Menu menu) {}

    /** Stores the typed query and searches the participants of the chat with it. */
    public static final class SearchQueryListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final SelectParticipantsFragment fragment;

        public SearchQueryListener(SelectParticipantsFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            String text = (String) o;
            Intrinsics.checkNotNullParameter(text, "text");
            SelectParticipantsFragment f = fragment;
            // The query is saved on the fragment before the search runs. onCreateMenu passes this
            // field to the search view, so a re-created menu starts with the last query.
            f.searchQuery = text;
            ((SelectParticipantsViewModel) f.getViewModel()).searchParticipants(
                f.getNavArgs().chatId,
                f.searchQuery
            );
            return kotlin.Unit.INSTANCE;
        }
    }
}
