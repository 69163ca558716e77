package com.evrono.infoapps.ui.main.member.absents_list;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrono.ka802800048782.databinding.FragmentAbsentsListBinding;

import app.extensions.FeedbackUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a fragment result: it shows the returned status text, then reloads the absences. The
 * request key is ignored.
 */
public final class AbsentsResultListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final AbsentsListFragment $this_with;

    public AbsentsResultListener(AbsentsListFragment absentsListFragment) {
        super(2);
        this.$this_with = absentsListFragment;
    }

    @Override
    public Unit invoke(String str, Bundle bundle) {
        invoke2(str, bundle);
        return Unit.INSTANCE;
    }

    public void invoke2(String str, Bundle bundle) {
        ConstraintLayout constraintLayout;
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // This is null when the bundle has no "action_status_key" entry. The null text is still
        // passed to showSuccess.
        String string = bundle.getString("action_status_key");
        AbsentsListFragment absentsListFragment = this.$this_with;
        FragmentAbsentsListBinding calendarBinding = (FragmentAbsentsListBinding) absentsListFragment.getBinding();
        if (!(calendarBinding == null || (constraintLayout = calendarBinding.emptyLayout) == null)) {
            FeedbackUtilsKt.showSuccess(constraintLayout, string);
        }
        // Absences are reloaded even when there is no binding to show the message on.
        absentsListFragment.loadAbsents();
    }
}
