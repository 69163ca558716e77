/*
 * Zero-argument action that submits the absence form by calling submitAbsent on the given
 * fragment. AbsentSubmitClickHandler passes it to showConfirmDialog next to the yes label when an
 * absence is edited.
 */
package app.garvotix;

import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AbsentSaveAction extends Lambda implements Function0 {
    public final GarvoTixFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LocalTime localTime = GarvoTixFragment.MIDNIGHT_TIME;
        this.fragment.submitAbsent();
        return Unit.INSTANCE;
    }

    public AbsentSaveAction(GarvoTixFragment garvoTixFragment) {
        super(0);
        this.fragment = garvoTixFragment;
    }
}
