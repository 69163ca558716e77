/*
 * Callback that shows an error message in the fragment's error area: invoke passes the given
 * string to FeedbackUtilsKt.showError on the binding's errorContainer and returns Unit.
 */
package app.garvotix;

import android.widget.FrameLayout;

import app.extensions.FeedbackUtilsKt;
import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbsentErrorTextCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final GarvoTixFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String obj) {
        String it = (String) obj;
        // A null message is rejected with an exception before anything is shown.
        Intrinsics.checkNotNullParameter(it, "it");
        GarvoTixFragment garvoTixFragment = this.fragment;
        garvoTixFragment.getClass();
        // The binding is read from the fragment on each call rather than held by this callback.
        // When the binding is null, the message is dropped and nothing throws.
        FragmentAbsentDetailsBinding garvoTixBinding = garvoTixFragment.binding;
        if (garvoTixBinding != null) {
            FrameLayout errorContainer = garvoTixBinding.errorContainer;
            if (errorContainer != null) {
                FeedbackUtilsKt.showError(errorContainer, it);
            }
        }
        return Unit.INSTANCE;
    }

    public AbsentErrorTextCallback(GarvoTixFragment garvoTixFragment) {
        super(1);
        this.fragment = garvoTixFragment;
    }
}
