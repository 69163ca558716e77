/*
 * Navigation arguments for the absence details screen: an optional AbsentItem plus member id,
 * member name and mode strings. fromBundle rebuilds them from a Bundle and falls back to null or
 * an empty string for each missing key. equals, hashCode and toString treat the four fields as one
 * value, comparing and hashing each field and tolerating nulls.
 */
package app.garvotix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;
import com.evrono.infoapps.models.AbsentItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class GarvoTixArgs implements NavArgs {
    public final AbsentItem absentItem;
    public final String memberId;
    public final String memberName;
    public final String mode;

    /**
     * The defaults are no item and three empty strings, the same values fromBundle uses for
     * missing keys.
     */
    public GarvoTixArgs() {
        this(null, "", "", "");
    }

    public static final GarvoTixArgs fromBundle(Bundle bundle) {
        AbsentItem absentItem;
        if (BundleUtils.hasBundleKey(bundle, "bundle", GarvoTixArgs.class, "absentItem")) {
            // The check is on the AbsentItem class, not on the stored value, so it gives the same
            // answer on every call. If the class is neither Parcelable nor Serializable, every
            // Bundle holding the key fails with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(AbsentItem.class) || Serializable.class.isAssignableFrom(AbsentItem.class)) {
                absentItem = (AbsentItem) bundle.get("absentItem");
            } else {
                throw new UnsupportedOperationException(AbsentItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            absentItem = null;
        }
        // A key that is present but maps to null gives a null field rather than "", so the string
        // fields can still be null; equals and hashCode handle that case.
        return new GarvoTixArgs(absentItem, bundle.containsKey("memberId") ? bundle.getString("memberId") : "", bundle.containsKey("memberName") ? bundle.getString("memberName") : "", bundle.containsKey("mode") ? bundle.getString("mode") : "");
    }

    public GarvoTixArgs(AbsentItem absentItem, String memberId, String memberName, String mode) {
        this.absentItem = absentItem;
        this.memberId = memberId;
        this.memberName = memberName;
        this.mode = mode;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarvoTixArgs)) {
            return false;
        }
        GarvoTixArgs garvoTixArgs = (GarvoTixArgs) obj;
        return Intrinsics.areEqual(this.absentItem, garvoTixArgs.absentItem) && Intrinsics.areEqual(this.memberId, garvoTixArgs.memberId) && Intrinsics.areEqual(this.memberName, garvoTixArgs.memberName) && Intrinsics.areEqual(this.mode, garvoTixArgs.mode);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        AbsentItem absentItem = this.absentItem;
        // Each field's hash is added and the running total multiplied by 31, with null counting as
        // 0. For the no-argument defaults every part is 0, because "".hashCode() is 0, so the
        // result is 0.
        int hashCode = (absentItem == null ? 0 : absentItem.hashCode()) * 31;
        String str = this.memberId;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.memberName;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.mode;
        return hashCode3 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "GarvoTixFragmentArgs(absentItem=" + this.absentItem + ", memberId=" + this.memberId + ", memberName=" + this.memberName + ", mode=" + this.mode + ")";
    }
}
