/*
 * Two-argument callback for an action result delivered as a request key plus a Bundle. It shows
 * the "action_status_key" text as a success message on the fragment's empty layout, then reloads
 * the absents list. The request key is only null-checked and otherwise ignored.
 */
package app.absents.calendar;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;

import kotlin.Unit;

import com.evrono.ka802800048782.databinding.FragmentAbsentsListBinding;

import app.extensions.FeedbackUtilsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionStatusListener extends Lambda implements Function2 {
    public final AbsentsListFragment fragment;

    @Override
    public final Object invoke(Object o, Object o1) {
        String requestKey = (String) o;
        BaseBundle bundle = (Bundle) o1;
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String status = bundle.getString("action_status_key");
        int DEFAULT_INDEX = AbsentsListFragment.DEFAULT_INDEX;
        AbsentsListFragment fragment = this.fragment;
        // When the binding or its empty layout is null, the message is skipped, but loadAbsents
        // below still runs.
        FragmentAbsentsListBinding binding = (FragmentAbsentsListBinding) fragment.getBinding();
        if (binding != null) {
            ConstraintLayout emptyLayout = binding.emptyLayout;
            if (emptyLayout != null) {
                FeedbackUtilsKt.showSuccess(emptyLayout, status);
            }
        }
        fragment.loadAbsents();
        return Unit.INSTANCE;
    }

    public ActionStatusListener(AbsentsListFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
