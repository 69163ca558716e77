/*
 * Carries the navigation arguments for a fragment: a string resource id used as its label and an
 * optional MemberItem. fromBundle rebuilds them from a Bundle and falls back to defaults for keys
 * that are absent. equals, hashCode and toString all cover both fields, so two instances with the
 * same label and equal items count as the same arguments.
 */
package app.members;

import android.os.Bundle;
import android.os.Parcelable;

import app.ui2.BundleUtils;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class LunchPickupFragmentArgs implements NavArgs {
    /**
     * String resource id, not literal text.
     */
    public final int label;
    public final MemberItem item;

    public LunchPickupFragmentArgs() {
        // Same defaults as fromBundle uses for missing keys: the day heading string and no item.
        this(R.string.members_day_heading, null);
    }

    public LunchPickupFragmentArgs(int label, MemberItem item) {
        this.label = label;
        this.item = item;
    }

    public static final LunchPickupFragmentArgs fromBundle(Bundle bundle) {
        // When BundleUtils.hasBundleKey reports no "label" key, the label falls back to
        // R.string.members_day_heading.
        int label = BundleUtils.hasBundleKey(bundle, "bundle", LunchPickupFragmentArgs.class, "label") ? bundle.getInt("label") : R.string.members_day_heading;
        MemberItem item = (MemberItem) null;
        // An absent "item" key leaves item null, and a key stored with a null value also yields
        // null.
        if (bundle.containsKey("item")) {
            // The tested type never changes, so this check gives the same answer on every call; if
            // it failed, any bundle carrying "item" would throw.
            if (Parcelable.class.isAssignableFrom(MemberItem.class) || Serializable.class.isAssignableFrom(MemberItem.class)) {
                item = (MemberItem) bundle.get("item");
            } else {
                throw new UnsupportedOperationException(MemberItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return new LunchPickupFragmentArgs(label, item);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LunchPickupFragmentArgs)) {
            return false;
        }
        LunchPickupFragmentArgs that = (LunchPickupFragmentArgs) other;
        if (this.label != that.label) {
            return false;
        }
        return Intrinsics.areEqual(this.item, that.item);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as label * 31 + item hash; for example, label 2 with no item gives
        // 62.
        int result = this.label * 31;
        MemberItem memberItem = this.item;
        return result + (memberItem != null ? memberItem.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LunchPickupFragmentArgs(label=" + this.label + ", item=" + this.item + ")";
    }
}
