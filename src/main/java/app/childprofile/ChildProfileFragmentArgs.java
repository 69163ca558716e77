/*
 * Holds the arguments of the child profile screen, a label string resource and an optional
 * MemberItem, and rebuilds them from a navigation Bundle in fromBundle. Missing entries fall back
 * to the members_child_profile label and a null item. equals, hashCode and toString cover both
 * fields, so two instances with the same label and an equal item compare equal.
 */
package app.childprofile;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.ui2.BundleUtils;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class ChildProfileFragmentArgs implements NavArgs {
    public final int label;
    public final MemberItem item;

    public ChildProfileFragmentArgs() {
        this(R.string.members_child_profile, null);
    }

    public ChildProfileFragmentArgs(int label, MemberItem memberItem) {
        this.label = label;
        this.item = memberItem;
    }

    public static final ChildProfileFragmentArgs fromBundle(Bundle bundle) {
        MemberItem memberItem;
        int label = R.string.members_child_profile;
        // The default label stays unless hasBundleKey reports the label key; only then does getInt
        // replace it.
        if (BundleUtils.hasBundleKey(bundle, "bundle", ChildProfileFragmentArgs.class, "label")) {
            label = bundle.getInt("label");
        }
        if (!bundle.containsKey("item")) {
            memberItem = null;
        } else if (Parcelable.class.isAssignableFrom(MemberItem.class) || Serializable.class.isAssignableFrom(MemberItem.class)) {
            memberItem = (MemberItem) bundle.get("item");
        } else {
            throw new UnsupportedOperationException(MemberItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new ChildProfileFragmentArgs(label, memberItem);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChildProfileFragmentArgs)) {
            return false;
        }
        ChildProfileFragmentArgs childProfileFragmentArgs = (ChildProfileFragmentArgs) other;
        if (this.label != childProfileFragmentArgs.label) {
            return false;
        }
        if (Intrinsics.areEqual(this.item, childProfileFragmentArgs.item)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: label 5 with a null item gives 5*31 + 0 = 155; a non-null item adds its own
        // hashCode, and int overflow wraps silently.
        int result = this.label * 31;
        MemberItem memberItem = this.item;
        int itemHash = 0;
        if (memberItem != null) {
            itemHash = memberItem.hashCode();
        }
        return result + itemHash;
    }

    @Override
    public final String toString() {
        return "ChildProfileFragmentArgs(label=" + this.label + ", item=" + this.item + ")";
    }
}
