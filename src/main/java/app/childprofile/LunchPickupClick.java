/*
 * Callback taking a View that navigates from the child profile fragment along
 * StartLunchPickupFragment, with the members_day_heading label and the stored MemberItem as
 * arguments.
 */
package app.childprofile;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.infoapps.ui.main.member.child_profile.ChildProfileFragment;
import com.evrono.ka802800048782.R;

import androidx.navigation.fragment.FragmentKt;

public final class LunchPickupClick extends Lambda implements Function1 {
    public final ChildProfileFragment fragment;
    public final MemberItem item;

    public LunchPickupClick(ChildProfileFragment childProfileFragment, MemberItem memberItem) {
        super(1);
        this.fragment = childProfileFragment;
        this.item = memberItem;
    }

    @Override
    public final Unit invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // The item is handed over whole and not dereferenced, so a null item reaches the
        // navigation arguments as null instead of throwing.
        FragmentKt.findNavController(this.fragment).navigate(new StartLunchPickupFragment(R.string.members_day_heading, this.item));
        return Unit.INSTANCE;
    }
}
