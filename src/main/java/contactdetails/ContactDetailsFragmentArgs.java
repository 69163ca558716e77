/*
 * Carries the navigation arguments for the contact details screen: a string resource id used as
 * the label and an optional ContactItem. fromBundle rebuilds them from a Bundle, using the contact
 * title resource when "label" is absent and null when "contact" is absent. equals, hashCode and
 * toString all work on both fields.
 */
package contactdetails;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.ui2.BundleUtils;

import com.evrono.infoapps.models.ContactItem;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class ContactDetailsFragmentArgs implements NavArgs {
    public final int label;
    public final ContactItem contact;

    public ContactDetailsFragmentArgs(int label, ContactItem contact) {
        this.label = label;
        this.contact = contact;
    }

    /**
     * Gives the same defaults that fromBundle falls back to when neither key is in the bundle.
     */
    public ContactDetailsFragmentArgs() {
        this(R.string.contact_title, null);
    }

    public static final ContactDetailsFragmentArgs fromBundle(Bundle bundle) {
        int label;
        ContactItem contact;
        // The label key is tested through BundleUtils.hasBundleKey rather than bundle.containsKey;
        // when it reports no key, the label becomes R.string.contact_title.
        if (BundleUtils.hasBundleKey(bundle, "bundle", ContactDetailsFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        } else {
            label = R.string.contact_title;
        }
        if (bundle.containsKey("contact")) {
            // The check looks at the ContactItem class, not at the stored value, so for a present
            // key it either always passes or always throws. A present key that holds null still
            // yields a null contact, and a value of another type fails the cast.
            if (Parcelable.class.isAssignableFrom(ContactItem.class) || Serializable.class.isAssignableFrom(ContactItem.class)) {
                contact = (ContactItem) bundle.get("contact");
            } else {
                throw new UnsupportedOperationException(ContactItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            contact = null;
        }
        return new ContactDetailsFragmentArgs(label, contact);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContactDetailsFragmentArgs)) {
            return false;
        }
        ContactDetailsFragmentArgs that = (ContactDetailsFragmentArgs) object;
        if (this.label != that.label) {
            return false;
        }
        // Intrinsics.areEqual counts two null contacts as equal and otherwise uses
        // ContactItem.equals.
        return Intrinsics.areEqual(this.contact, that.contact);
    }

    @Override
    public final int hashCode() {
        // Example: label 5 with a null contact hashes to 31 * 5 + 0 = 155.
        return 31 * label
                + (contact != null ? contact.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ContactDetailsFragmentArgs(label=" + label
                + ", contact=" + contact
                + ")";
    }

}
