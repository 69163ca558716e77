/*
 * Click handler that first registers ImagePickerResultListener for the image_picker_request_key
 * result and then opens the image picker.
 */
package app.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.view.View;

import androidx.fragment.app.FragmentKt;
import app.navargs2.StartImagePicker;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.settings.main_settings.MainSettingsFragment;
import com.evrono.ka802800048782.R;

public final class OpenImagePickerClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainSettingsFragment fragment;

    public OpenImagePickerClick(MainSettingsFragment mainSettingsFragment) {
        super(1);
        this.fragment = mainSettingsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        final MainSettingsFragment mainSettingsFragment = this.fragment;
        // The listener is registered before navigating so that it is in place when the picker
        // reports its result under this key.
        FragmentKt.setFragmentResultListener(mainSettingsFragment, "image_picker_request_key", new ImagePickerResultListener(mainSettingsFragment));
        NavController navController = NavHostFragment.findNavController(this.fragment);
        Attachment[] attachmentArr = new Attachment[0];
        // The picker receives an empty attachment array, the recent-photos string as label, two
        // empty strings and false.
        navController.navigate(new StartImagePicker(attachmentArr, R.string.photo_picker_recent, "", "", false));
        return Unit.INSTANCE;
    }
}
