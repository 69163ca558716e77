package app.ui.settings;

import android.view.View;

import app.fragments.ViewBindings;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

public final class OpenImagePickerClick extends bg.n_2 implements ag.l_2 {
    public final MainSettingsFragment fragment;

    public OpenImagePickerClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        bg.l_2.f((View) obj, "it");
        final MainSettingsFragment mainSettingsFragment = this.fragment;
        // The listener is registered before navigating, so it is in place when the picker posts to
        // this key.
        ViewBindings.setResultListener(mainSettingsFragment, "image_picker_request_key", new ImagePickerResultListener(mainSettingsFragment));
        g1.l_2 navController = i1.b_2.b(this.fragment);
        // The picker opens with no attachments preselected.
        Attachment[] attachmentArr = new Attachment[0];
        navController.p(new AlphaViewHolder(attachmentArr, R.string.photo_picker_recent, "", "", false));
        return qf.p_2.a;
    }
}
