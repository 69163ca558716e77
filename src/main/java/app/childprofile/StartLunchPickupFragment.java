/*
 * Navigation direction whose action id is fixed to startLunchPickupFragment, carrying a label
 * resource and an optional MemberItem. The no-argument constructor uses members_day_heading and a
 * null item. getArguments stores both under label and item, and equals, hashCode and toString use
 * only these two fields.
 */
package app.childprofile;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;

public final class StartLunchPickupFragment implements NavDirections {
    public final int actionId;
    public final int label;
    public final MemberItem item;

    public StartLunchPickupFragment() {
        this(R.string.members_day_heading, null);
    }

    public StartLunchPickupFragment(int label, MemberItem memberItem) {
        this.label = label;
        this.item = memberItem;
        this.actionId = R.id.startLunchPickupFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartLunchPickupFragment)) {
            return false;
        }
        StartLunchPickupFragment startLunchPickupFragment = (StartLunchPickupFragment) obj;
        if (this.label != startLunchPickupFragment.label) {
            return false;
        }
        return Intrinsics.areEqual(this.item, startLunchPickupFragment.item);
    }

    @Override
    public final int hashCode() {
        // Example: label 7 with a null item gives 7*31 + 0 = 217.
        int result = this.label * 31;
        MemberItem memberItem = this.item;
        return result + (memberItem == null ? 0 : memberItem.hashCode());
    }

    @Override
    public final String toString() {
        return "StartLunchPickupFragment(label=" + this.label + ", item=" + this.item + ")";
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        // Parcelable is tried first; if MemberItem implements neither interface, the item key is
        // left out and only the label is stored. A null item is stored as a null value under item.
        if (Parcelable.class.isAssignableFrom(MemberItem.class)) {
            bundle.putParcelable("item", this.item);
        } else if (Serializable.class.isAssignableFrom(MemberItem.class)) {
            bundle.putSerializable("item", (Serializable) (Object) this.item);
        }
        return bundle;
    }
}
