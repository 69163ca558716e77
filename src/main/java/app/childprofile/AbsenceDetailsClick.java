/*
 * Callback that takes a View and moves from the child profile fragment to the absence screen. It
 * finds the fragment's NavController and navigates along StartAbsentFrag, passing the
 * absence_details_title string resource and the stored member's id, name and first name.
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

import androidx.navigation.NavController;

import androidx.navigation.fragment.FragmentKt;

public final class AbsenceDetailsClick extends Lambda implements Function1 {
    public final ChildProfileFragment fragment;
    public final MemberItem item;

    public AbsenceDetailsClick(ChildProfileFragment childProfileFragment, MemberItem memberItem) {
        super(1);
        this.fragment = childProfileFragment;
        this.item = memberItem;
    }

    @Override
    public final Unit invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        NavController navController = FragmentKt.findNavController(this.fragment);
        MemberItem memberItem = this.item;
        // The item is dereferenced here, so a null item throws NullPointerException before any
        // navigation happens; the three strings are passed unchanged, nulls included.
        navController.navigate(new StartAbsentFrag(R.string.absence_details_title, memberItem.getId(), memberItem.getName(), memberItem.getFirstName()));
        return Unit.INSTANCE;
    }
}
