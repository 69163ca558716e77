/*
 * Click callback that closes the absence details screen: for any clicked view, invoke calls
 * dismiss on the GarvoTixFragment given to the constructor and returns Unit.
 */
package app.garvotix;

import android.view.View;

import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbsentCloseClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final GarvoTixFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View obj) {
        // The clicked view must not be null, but it is not used otherwise.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }

    public AbsentCloseClickHandler(GarvoTixFragment garvoTixFragment) {
        super(1);
        this.fragment = garvoTixFragment;
    }
}
