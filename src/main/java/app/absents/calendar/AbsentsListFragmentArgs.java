/*
 * Holds the navigation arguments for the absents list screen: a label string resource and three
 * member strings. fromBundle reads each key and falls back to the same defaults the no-argument
 * constructor uses when a key is missing. equals and hashCode compare all four fields, so two
 * argument sets with equal values are interchangeable.
 */
package app.absents.calendar;

import android.os.Bundle;

import app.ui2.BundleUtils;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AbsentsListFragmentArgs implements NavArgs {
    public final int label;
    public final String memberId;
    public final String memberName;
    public final String memberFirstName;

    public AbsentsListFragmentArgs() {
        this(R.string.absence_details_title, "", "", "");
    }

    public static final AbsentsListFragmentArgs fromBundle(Bundle bundle) {
        // The label check uses BundleUtils.hasBundleKey rather than containsKey; when it reports
        // the key missing, the absence_details_title resource is used.
        int label = BundleUtils.hasBundleKey(bundle, "bundle", AbsentsListFragmentArgs.class, "label") ? bundle.getInt("label") : R.string.absence_details_title;
        // Only a missing key gives ""; a key stored with a null value makes getString return null,
        // so memberId and the names may still be null after this.
        String memberId = bundle.containsKey("memberId") ? bundle.getString("memberId") : "";
        String memberName = bundle.containsKey("memberName") ? bundle.getString("memberName") : "";
        String memberFirstName = bundle.containsKey("memberFirstName") ? bundle.getString("memberFirstName") : "";
        return new AbsentsListFragmentArgs(label, memberId, memberName, memberFirstName);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AbsentsListFragmentArgs(label=").append(label).append(", memberId=").append(memberId)
                .append(", memberName=").append(memberName).append(", memberFirstName=").append(memberFirstName).append(")").toString();
    }

    public AbsentsListFragmentArgs(int label, String memberId, String memberName, String memberFirstName) {
        this.label = label;
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberFirstName = memberFirstName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbsentsListFragmentArgs)) {
            return false;
        }
        AbsentsListFragmentArgs other = (AbsentsListFragmentArgs) o;
        int otherLabel = other.label;
        if (this.label != otherLabel) {
            return false;
        }
        if (!Intrinsics.areEqual(memberId, other.memberId)) {
            return false;
        }
        if (!Intrinsics.areEqual(memberName, other.memberName)) {
            return false;
        }
        if (!Intrinsics.areEqual(memberFirstName, other.memberFirstName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with a 31 multiplier, counting null strings as 0; e.g. label 5
        // with three null strings gives (((5*31)*31)*31) = 148955.
        int hash = label * 31;
        String memberId = this.memberId;
        int hash1 = (hash + (memberId == null ? 0 : memberId.hashCode())) * 31;
        String memberName = this.memberName;
        int hash2 = (hash1 + (memberName == null ? 0 : memberName.hashCode())) * 31;
        String memberFirstName = this.memberFirstName;
        return hash2 + (memberFirstName != null ? memberFirstName.hashCode() : 0);
    }
}
