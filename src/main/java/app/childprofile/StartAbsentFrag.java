/*
 * Navigation direction whose action id is fixed to startAbsentFrag, carrying a label resource and
 * a member's id, name and first name, which getArguments writes into a new Bundle. The no-argument
 * constructor uses the absence_details_title label and empty strings. equals, hashCode and
 * toString cover the label and the three strings; actionId is left out, and every instance gets
 * the same one.
 */
package app.childprofile;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class StartAbsentFrag implements NavDirections {
    public final int actionId;
    public final int label;
    public final String memberFirstName;
    public final String memberId;
    public final String memberName;

    public StartAbsentFrag() {
        this(R.string.absence_details_title, "", "", "");
    }

    public StartAbsentFrag(int label, String memberId, String memberName, String memberFirstName) {
        this.label = label;
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberFirstName = memberFirstName;
        // Set here instead of taken as a parameter, so no caller can pick another action.
        this.actionId = R.id.startAbsentFrag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartAbsentFrag)) {
            return false;
        }
        StartAbsentFrag startAbsentFrag = (StartAbsentFrag) other;
        if (this.label != startAbsentFrag.label) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberId, startAbsentFrag.memberId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberName, startAbsentFrag.memberName)) {
            return false;
        }
        if (Intrinsics.areEqual(this.memberFirstName, startAbsentFrag.memberFirstName)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.label * 31;
        String memberId = this.memberId;
        // Each field is folded as (result + hash) * 31, with null counting 0; label 1 with three
        // null strings goes 31, 961, 29791, and int overflow wraps silently.
        result = (result + (memberId == null ? 0 : memberId.hashCode())) * 31;
        String memberName = this.memberName;
        result = (result + (memberName == null ? 0 : memberName.hashCode())) * 31;
        String memberFirstName = this.memberFirstName;
        return result + (memberFirstName != null ? memberFirstName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartAbsentFrag(label=").append(this.label).append(", memberId=");
        builder.append(this.memberId);
        builder.append(", memberName=");
        builder.append(this.memberName);
        builder.append(", memberFirstName=");
        return builder.append(this.memberFirstName).append(")").toString();
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These four key names are what the receiving screen must read; null strings are stored as
        // null values.
        bundle.putInt("label", this.label);
        bundle.putString("memberId", this.memberId);
        bundle.putString("memberName", this.memberName);
        bundle.putString("memberFirstName", this.memberFirstName);
        return bundle;
    }
}
