/*
 * Action that reads the member held by the fragment's member view model and, when that member has
 * an id, passes the id together with the fragment's ChildProfileViewModel to
 * removeAvatarForMember.
 */
package app.childprofile;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.evrono.infoapps.models.MemberItem;
import com.evrono.infoapps.ui.main.member.child_profile.ChildProfileFragment;

public final class LoadProfileAction extends Lambda implements Function0 {
    public final ChildProfileFragment fragment;

    public LoadProfileAction(ChildProfileFragment childProfileFragment) {
        super(0);
        this.fragment = childProfileFragment;
    }

    @Override
    public final Unit invoke() {
        int defaultIndex = ChildProfileFragment.DEFAULT_INDEX;
        ChildProfileFragment childProfileFragment = this.fragment;
        MemberItem member = childProfileFragment.getMemberViewModel().item;
        // A null member and a null id both end without any call; every path returns Unit.
        if (member != null) {
            String id = member.getId();
            if (id != null) {
                // The cast assumes the fragment's view model is a ChildProfileViewModel; any other
                // type throws ClassCastException.
                ChildProfileViewModel childProfileViewModel = (ChildProfileViewModel) childProfileFragment.getViewModel();
                childProfileViewModel.getClass();
                DeleteMemberAvatarCoroutineKt.removeAvatarForMember(childProfileViewModel, id);
            } else {
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
