/*
 * Navigation directions for the action to the contact details screen, carrying a label string
 * resource ID and an optional contact. getArguments packs both into a Bundle under the keys
 * "label" and "contact". equals and hashCode compare only these two values; the action ID is the
 * same for every instance.
 */
package app.contact.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.evrono.infoapps.models.ContactItem;
import com.evrono.ka802800048782.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class StartContactDetailsArgs implements NavDirections {

    public final int label;
    public final ContactItem contact;
    public final int actionId;

    /**
     * The default label is the contact title resource, with no contact.
     */
    public StartContactDetailsArgs() {
        this(R.string.contact_title, null);
    }

    public StartContactDetailsArgs(
            int label,
            ContactItem contact) {
        this.label = label;
        this.contact = contact;
        this.actionId = R.id.startContactDetailsFragment;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);

        ContactItem contact = this.contact;

        // The contact goes in as a Parcelable if ContactItem implements Parcelable, otherwise as a
        // Serializable; if it implements neither, the "contact" key is left out of the Bundle.
        if (Parcelable.class.isAssignableFrom(ContactItem.class)) {
            bundle.putParcelable("contact", contact);
        } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
            bundle.putSerializable("contact", (Serializable) (Object) contact);
        }

        return bundle;
    }

    @Override
    public final String toString() {
        return "StartContactDetailsFragment(label=" + this.label + ", contact=" + this.contact + ")";
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.label);
        // Example: label 5 with a null contact gives 5 * 31 + 0 = 155, since a null contact counts
        // as 0.
        result = result * 31 + (this.contact == null ? 0 : this.contact.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {

        if(this == other) return true;

        if(!(other instanceof StartContactDetailsArgs)) return false;

        StartContactDetailsArgs that = (StartContactDetailsArgs) other;

        if(this.label != that.label) return false;

        // areEqual treats two null contacts as equal.
        if(!Intrinsics.areEqual(this.contact, that.contact)) return false;

        return true;

    }
}
