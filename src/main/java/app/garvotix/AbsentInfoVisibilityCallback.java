/*
 * Boolean observer callback that shows or hides the fragment's info container through the
 * fragment's current binding: true makes it visible and false removes it from the layout.
 */
package app.garvotix;

import android.view.View;

import com.evrono.ka802800048782.databinding.FragmentAbsentDetailsBinding;
import com.evrono.infoapps.ui.main.member.absent_detail.GarvoTixFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbsentInfoVisibilityCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final GarvoTixFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean obj) {
        Boolean it = (Boolean) obj;
        FragmentAbsentDetailsBinding garvoTixBinding = this.fragment.binding;
        // With no binding, the call does nothing.
        View infoContainer = garvoTixBinding != null ? garvoTixBinding.infoContainer : null;
        if (infoContainer != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden container also takes no space. A
            // null Boolean fails the not-null check and throws.
            infoContainer.setVisibility(it.booleanValue() ? 0 : 8);
        }
        return Unit.INSTANCE;
    }

    public AbsentInfoVisibilityCallback(GarvoTixFragment garvoTixFragment) {
        super(1);
        this.fragment = garvoTixFragment;
    }
}
