package app.contact.list;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import com.evrono.infoapps.ui.main.contact.contact_list.ContactListFragment;
import com.evrono.ka802800048782.R;

import app.extensions.ViewExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** поставщик меню для ContactListFragment */
public final class ContactListMenuProvider implements MenuProvider {

    /** ContactListFragment, связанный с этим поставщиком меню */
    public final ContactListFragment fragment;

    /**
     * @param fragment ContactListFragment, связанный с поставщиком меню
     */
    public ContactListMenuProvider(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Раздувает меню и настраивает SearchView.
     *
     * @param menu раздуваемое меню
     * @param menuInflater {@link MenuInflater} используется для раздувания меню
     */
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // The menu must be inflated first so that setupSearchView finds the search item in it.
        menuInflater.inflate(R.menu.menu_select_participants, menu);
        // setup the searchView
        ContactListFragment fragment = this.fragment;
        Lifecycle lifecycle = fragment.getLifecycle();
        // Throws if the fragment has no lifecycle registry.
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");

        // The current searchQuery of the fragment is passed in. Every text change is then
        // forwarded to filterContacts through SearchTextListener.
        ViewExtensions.setupSearchView(menu, lifecycle, fragment.searchQuery, new SearchTextListener(fragment));
    }

    /**
     * Обрабатывает выбор пункта menuItem.
     *
     * @param menuItem выбранный пункт меню
     * @return всегда {@code false}
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning false reports the item as unhandled, so the selection stays available to other
        // handlers.
        return false;
    }

    /** Передаёт введённый текст поиска во фрагмент для фильтрации контактов */
    public static final class SearchTextListener extends Lambda implements Function1 {
        public final ContactListFragment fragment;

        public SearchTextListener(ContactListFragment fragment) {
            // Arity 1: invoke takes exactly one argument.
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object p1) {
            // A non-String argument throws ClassCastException, and a null argument fails the
            // parameter check.
            String text = (String) p1;
            Intrinsics.checkNotNullParameter(text, "text");
            ContactListFragment.filterContacts(fragment, text);
            return Unit.INSTANCE;
        }
    }

    /** Подготавливаем меню к показу пользователю */
    @Override
    public final void onPrepareMenu(Menu menu) {}

    /** Вызывается после того, как меню было закрыто. */
    @Override
    public final void onMenuClosed(Menu menu) {}
}
