/*
 * Holds the contact list as observable LiveData for the UI. The holder is created empty, with no
 * list set, until something assigns one; observers are then notified of each new list.
 */
package app.contact.list;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.evrono.infoapps.models.ContactItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Взаимодействие UI с динамическими данными */
public final class ContactsViewModel extends BaseViewModel {

    /** Список контактов */
    public final MutableLiveData<List<ContactItem>> contacts;

    public ContactsViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.contacts = new MutableLiveData<>();
    }
}
