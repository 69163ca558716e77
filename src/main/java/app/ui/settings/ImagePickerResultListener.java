/*
 * Fragment result callback for the image picker. It takes the picked Attachment out of the result
 * bundle and hands its URI, together with the fragment's launcher, to startImageCrop.
 */
package app.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;

import app.extensions.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;

/** Starts cropping the image chosen in the image picker. */
public final class ImagePickerResultListener extends Lambda implements Function2 {
    public final MainSettingsFragment fragment;

    @Override
    public final Object invoke(Object requestKey, Object result) {
        String str = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // The request key is only null-checked. Only the bundle's content matters.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The attachment may be missing from the bundle, and then a null URI is passed on to
        // startImageCrop.
        Attachment attachment = (Attachment) bundle.getParcelable("image_picker_item_key");
        MainSettingsFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // A fragment that is no longer attached has no context, and then no crop is started.
        if (context != null) {
            CommonExtensionsKt.startImageCrop(context, attachment != null ? attachment.getUri() : null, fragment.getPickImageLauncher());
        }
        return Unit.INSTANCE;
    }

    public ImagePickerResultListener(MainSettingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
