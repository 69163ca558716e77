/*
 * Callback that ends the details screen with a status. invoke puts the given string into a Bundle
 * under "action_status_key", publishes it as a fragment result under "absent_details_request_key",
 * and then dismisses the fragment.
 */
package app.garvotix;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbsentStatusResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final GarvoTixFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("action_status_key", it));
        GarvoTixFragment garvoTixFragment = this.fragment;
        // Both key strings must match the ones used where this result is read. The result is set
        // before the fragment is dismissed.
        FragmentKt.setFragmentResult(garvoTixFragment, "absent_details_request_key", bundle);
        garvoTixFragment.dismiss();
        return Unit.INSTANCE;
    }

    public AbsentStatusResultCallback(GarvoTixFragment garvoTixFragment) {
        super(1);
        this.fragment = garvoTixFragment;
    }
}
