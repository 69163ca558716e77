/*
 * Navigation action toward startGarvoTixFragment that carries an optional absent item, a member
 * id, a member name and a mode. getArguments packs them into a Bundle under fixed keys. equals and
 * hashCode cover those four values but not the action id, which the constructor fixes. The
 * no-argument form uses a null item and empty strings.
 */
package app.absents.calendar;

import android.os.Bundle;
import android.os.Parcelable;

import com.evrono.infoapps.models.AbsentItem;
import com.evrono.ka802800048782.R;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class StartGarvoTixDirections implements NavDirections {
    public final AbsentItem absentItem;
    public final String memberId;
    public final String memberName;
    public final String mode;
    public final int actionId;

    public StartGarvoTixDirections() {
        this(null, "", "", "");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The item is stored as Parcelable if AbsentItem implements it, otherwise as Serializable
        // if it implements that; if it implements neither, the absentItem key is left out. A null
        // item is still put under the key.
        boolean assignableFrom = Parcelable.class.isAssignableFrom(AbsentItem.class);
        AbsentItem absentItem = this.absentItem;
        if (assignableFrom) {
            bundle.putParcelable("absentItem", absentItem);
        } else if (Serializable.class.isAssignableFrom(AbsentItem.class)) {
            bundle.putSerializable("absentItem", (Serializable) (Object) absentItem);
        }
        bundle.putString("memberId", memberId);
        bundle.putString("memberName", memberName);
        bundle.putString("mode", mode);
        return bundle;
    }

    public StartGarvoTixDirections(AbsentItem absentItem, String memberId, String memberName, String mode) {
        this.absentItem = absentItem;
        this.memberId = memberId;
        this.memberName = memberName;
        this.mode = mode;
        // Every instance gets the same resource id, which is why equals can ignore it.
        actionId = R.id.startGarvoTixFragment;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartGarvoTixDirections)) {
            return false;
        }
        StartGarvoTixDirections other = (StartGarvoTixDirections) o;
        AbsentItem otherItem = other.absentItem;
        if (!Intrinsics.areEqual(this.absentItem, otherItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(memberId, other.memberId)) {
            return false;
        }
        if (!Intrinsics.areEqual(memberName, other.memberName)) {
            return false;
        }
        if (!Intrinsics.areEqual(mode, other.mode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        AbsentItem absentItem = this.absentItem;
        // Same 31-multiplier fold as the argument class; a null item with three null strings
        // hashes to 0.
        int hash1 = (absentItem == null ? 0 : absentItem.hashCode()) * 31;
        String memberId = this.memberId;
        int hash2 = (hash1 + (memberId == null ? 0 : memberId.hashCode())) * 31;
        String memberName = this.memberName;
        int hash3 = (hash2 + (memberName == null ? 0 : memberName.hashCode())) * 31;
        String mode = this.mode;
        return hash3 + (mode != null ? mode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text is labelled StartGarvoTixFragment rather than with this class's name.
        return "StartGarvoTixFragment(absentItem=" + absentItem + ", memberId=" + memberId + ", memberName=" + memberName + ", mode=" + mode
                + ")";
    }
}
