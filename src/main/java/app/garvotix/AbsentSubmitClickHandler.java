/*
 * Click handler for the send button. It first hides the soft keyboard when the fragment still has
 * both an activity and a view, then branches on the mode navigation argument. "add" submits the
 * absence at once. "edit" asks for confirmation through FeedbackUtilsKt.showConfirmDialog, with
 * AbsentSaveAction as the yes action and the shared NoOpAction as the no action.
 */
package app.garvotix;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.extensions.FeedbackUtilsKt;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.KeyboardUtils;

public final class AbsentSubmitClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final GarvoTixFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        GarvoTixFragment garvoTixFragment = this.fragment;
        FragmentActivity activity = garvoTixFragment.getActivity();
        if (activity != null) {
            View view = garvoTixFragment.getView();
            if (view != null) {
                KeyboardUtils.hideKeyboard(activity, view);
            }
        }
        // Modes are compared case-sensitively and null-safely, so "Add" or a null mode matches
        // neither branch.
        String mode = garvoTixFragment.getArgs().mode;
        // Any other mode, including the empty default from GarvoTixArgs, makes the click do
        // nothing beyond hiding the keyboard.
        if (Intrinsics.areEqual(mode, "add")) {
            garvoTixFragment.submitAbsent();
        } else if (Intrinsics.areEqual(mode, "edit")) {
            FragmentActivity confirmActivity = garvoTixFragment.getActivity();
            // Without an activity no dialog can be built, so the edit click does nothing.
            if (confirmActivity != null) {
                String title = garvoTixFragment.getString(R.string.absence_edit);
                String message = garvoTixFragment.getString(R.string.absence_confirm_edit);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.absence_confirm_edit)");
                String yesText = garvoTixFragment.getString(R.string.yes);
                String noText = garvoTixFragment.getString(R.string.no);
                AbsentSaveAction absentSaveAction = new AbsentSaveAction(garvoTixFragment);
                NoOpAction noOpAction = NoOpAction.instance;
                // In edit mode nothing is submitted here; submission happens later inside
                // AbsentSaveAction, if the dialog runs it.
                FeedbackUtilsKt.showConfirmDialog(confirmActivity, title, message, yesText, noText, absentSaveAction, noOpAction, null);
            }
        }
        return Unit.INSTANCE;
    }

    public AbsentSubmitClickHandler(GarvoTixFragment garvoTixFragment) {
        super(1);
        this.fragment = garvoTixFragment;
    }
}
