/*
 * Handles the image picker's fragment result. It reads the Attachment stored under
 * "image_picker_item_key" and, while the fragment still has a context, starts image cropping on
 * that attachment's URI. The crop is started with the fragment's pickerLauncher.
 */
package app.messenger.chatinfo;

import android.content.Context;
import android.os.Bundle;

import app.extensions.CommonExtensionsKt;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.messenger.edit_chat_info.EditChatInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImagePickerResultLambda extends Lambda implements Function2 {

    public final EditChatInfoFragment fragment;

    public ImagePickerResultLambda(EditChatInfoFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String requestKey = (String) p1;
        Bundle bundle = (Bundle) p2;
        // The request key is not used; only the bundle's contents matter.
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        Attachment attachment = (Attachment) bundle.getParcelable("image_picker_item_key");

        // getContext is null once the fragment is detached, and in that case no crop is started.
        Context context = fragment.getContext();
        if (context != null) {
            // If the bundle holds no attachment, a null URI is passed on to startImageCrop.
            CommonExtensionsKt.startImageCrop(
                    context,
                    attachment != null ? attachment.getUri() : null,
                    fragment.pickerLauncher
            );
        }

        return Unit.INSTANCE;
    }
}
