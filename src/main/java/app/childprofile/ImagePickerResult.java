/*
 * Callback taking a request key and a result Bundle. It reads the picked Attachment stored under
 * image_picker_item_key and starts image cropping on that attachment's Uri through startImageCrop,
 * passing the fragment's imagePickerLauncher along.
 */
package app.childprofile;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.extensions.CommonExtensionsKt;
import kotlin.Unit;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.member.child_profile.ChildProfileFragment;

public final class ImagePickerResult extends Lambda implements Function2 {
    public final ChildProfileFragment fragment;

    public ImagePickerResult(ChildProfileFragment childProfileFragment) {
        super(2);
        this.fragment = childProfileFragment;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        String requestKey = (String) obj;
        Bundle bundle = (Bundle) obj2;
        // The request key is only null-checked and otherwise ignored, so every key leads to the
        // same crop step.
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Attachment attachment = (Attachment) bundle.getParcelable("image_picker_item_key");
        ChildProfileFragment childProfileFragment = this.fragment;
        Context context = childProfileFragment.getContext();
        // A fragment without a Context skips cropping entirely; a missing attachment still starts
        // it, with a null Uri.
        if (context != null) {
            CommonExtensionsKt.startImageCrop(context, attachment != null ? attachment.getUri() : null, childProfileFragment.imagePickerLauncher);
        }
        return Unit.INSTANCE;
    }
}
