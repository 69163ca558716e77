package app.ui.settings;

import android.content.Context;
import android.os.Bundle;

import app.extensions.CommonExtensionsKt;

import app.database.l_2;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;

/** Starts cropping the image chosen in the image picker. */
public final class ImagePickerResultListener extends bg.n_2 implements ag.p_2 {
    public final MainSettingsFragment fragment;

    @Override
    public final Object w(Object requestKey, Object result) {
        String str = (String) requestKey;
        Bundle bundle = (Bundle) result;
        l_2.f(str, "<anonymous parameter 0>");
        l_2.f(bundle, "bundle");
        // The key must match the one the picker stores its result under; a missing attachment
        // passes a null Uri to the crop.
        Attachment attachment = (Attachment) bundle.getParcelable("image_picker_item_key");
        MainSettingsFragment fragment = this.fragment;
        Context context = fragment.i0();
        // Nothing is started when the fragment yields no context.
        if (context != null) {
            CommonExtensionsKt.startImageCrop(context, attachment != null ? attachment.getUri() : null, fragment.pickImageLauncher);
        }
        return qf.p_2.a;
    }

    public ImagePickerResultListener(MainSettingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
