/*
 * Zero-argument callback that deletes one absent item for the member named in the fragment's
 * navigation arguments. It sets the view model's loading state and then calls deleteAbsent with
 * the item id and member id.
 */
package app.absents.calendar;

import com.evrono.infoapps.models.AbsentItem;
import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteAbsentLambda extends Lambda implements Function0 {
    public final AbsentsListFragment fragment;
    public final AbsentItem item;

    @Override
    public final Object invoke() {
        int DEFAULT_INDEX = AbsentsListFragment.DEFAULT_INDEX;
        AbsentsListFragment fragment = this.fragment;
        String memberId = fragment.getArgs().memberId;
        // Nothing is deleted while no member is known
        if (memberId != null) {
            AbsentsListViewModel viewModel = (AbsentsListViewModel) fragment.getViewModel();
            String id = item.getId();
            viewModel.getClass();
            // A null item id throws here, before loading is shown or anything is deleted.
            Intrinsics.checkNotNullParameter(id, "absentId");
            // Loading is set before deleteAbsent runs.
            viewModel.showLoading();
            AbsentsListActionsKt.deleteAbsent(viewModel, id, memberId);
        }
        return Unit.INSTANCE;
    }

    public DeleteAbsentLambda(AbsentsListFragment fragment, AbsentItem item) {
        super(0);
        this.fragment = fragment;
        this.item = item;
    }
}
