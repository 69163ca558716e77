/*
 * Receives the ContactItem whose row was tapped in a ContactAdapter.
 */
package app.contacts;

import com.evrono.infoapps.models.ContactItem;

public interface ContactClickListener {
    void onContactClicked(ContactItem contact);
}
