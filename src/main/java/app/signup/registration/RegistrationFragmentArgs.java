/*
 * Navigation arguments for the registration fragment. fromBundle reads an optional title resource,
 * defaulting to the account-details title, and a required association. The association key must be
 * present, but its value may be null. equals, hashCode and toString cover both fields, so two
 * instances with the same association and label compare equal.
 */
package app.signup.registration;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.ui2.BundleUtils;

import com.evrono.infoapps.models.AssociationId;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class RegistrationFragmentArgs implements NavArgs {

    public final AssociationId associationId;

    public final int label;

    public RegistrationFragmentArgs(final AssociationId associationId, int label) {
        this.associationId = associationId;
        this.label = label;
    }

   public static RegistrationFragmentArgs fromBundle( final Bundle bundle) {
        // If hasBundleKey reports no label, the account-details title resource is used instead.
        int label = BundleUtils.hasBundleKey(bundle, "bundle", RegistrationFragmentArgs.class, "label") ? bundle.getInt("label") : R.string.registration_account_details_title;

        // Only the key's presence is checked, so a bundle holding associationId mapped to null
        // passes and yields a null field.
        if (!bundle.containsKey("associationId")) {
            throw new IllegalArgumentException("Required argument \"associationId\" is missing and does not have an android:defaultValue");
        }
        AssociationId associationId;
        // This class test gives the same answer on every call; if it were false, every parse would
        // throw. A stored value of another type fails the cast with ClassCastException.
        if (Parcelable.class.isAssignableFrom(AssociationId.class) || Serializable.class.isAssignableFrom(AssociationId.class)) {
            associationId = (AssociationId) bundle.get("associationId");
        } else {
            throw new UnsupportedOperationException(AssociationId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new RegistrationFragmentArgs(associationId, label);
    }

    public boolean equals( final Object object) {
        if (this == object) return true;
        if (!(object instanceof RegistrationFragmentArgs)) return false;
        RegistrationFragmentArgs other = (RegistrationFragmentArgs) object;
        // areEqual treats two null associations as equal.
        if (!Intrinsics.areEqual(this.associationId, other.associationId)) return false;
        if (this.label != other.label) return false;
        return true;
    }

    public int hashCode() {
        var result = 0;
        // Example: a null association with label 5 gives 0 * 31 + 5 = 5.
        result = ((this.associationId == null ? 0 : this.associationId.hashCode()) * 31) + this.label;
        return result;
    }

    /**
     * Produces text such as RegistrationFragmentArgs(associationId=null, label=5).
     */
    public String toString() {
        var sb = new StringBuilder("RegistrationFragmentArgs(associationId=");
        sb.append(this.associationId);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(")");
        return sb.toString();
    }
}
