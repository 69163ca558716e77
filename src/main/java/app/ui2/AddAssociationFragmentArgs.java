/*
 * Holds the navigation arguments for the add-association screen: a required association id and a
 * label string resource. fromBundle reads both from a Bundle, filling a default label when the key
 * is absent but rejecting a Bundle without an association id; instances compare by value.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.AssociationId;
import com.evrono.ka802800048782.R;

import java.io.Serializable;

public final class AddAssociationFragmentArgs implements NavArgs {
    public final AssociationId associationId;
    public final int label;

    public AddAssociationFragmentArgs(AssociationId associationId, int label) {
        this.associationId = associationId;
        this.label = label;
    }

    public static AddAssociationFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so that a Parcelable or Serializable id stored
        // in the Bundle can be rebuilt from this app's classes.
        bundle.setClassLoader(AddAssociationFragmentArgs.class.getClassLoader());
        int label;
        if (bundle.containsKey("label")) {
            label = bundle.getInt("label");
        } else {
            label = R.string.registration_account_details_title;
        }

        if (!bundle.containsKey("associationId")) {
            throw new IllegalArgumentException("Required argument \"associationId\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(AssociationId.class) && !Serializable.class.isAssignableFrom(AssociationId.class)) {
            throw new UnsupportedOperationException(AssociationId.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            // A key present with a null value yields a null associationId rather than an
            // exception.
            AssociationId associationId = (AssociationId) bundle.get("associationId");
            return new AddAssociationFragmentArgs(associationId, label);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddAssociationFragmentArgs)) return false;

        AddAssociationFragmentArgs that = (AddAssociationFragmentArgs) o;

        if (!Intrinsics.areEqual(associationId, that.associationId)) return false;
        return label == that.label;
    }

    @Override
    public int hashCode() {
        // A null id hashes as 0, so a null id with label 5 gives 31 * 0 + 5 = 5.
        int associationIdHash = associationId == null ? 0 : associationId.hashCode();
        int labelHash = label;
        return 31 * associationIdHash + labelHash;
    }

    @Override
    public String toString() {
        return "AddAssociationFragmentArgs(associationId=" + associationId + ", label=" + label + ")";
    }
}
