/*
 * Click handler, as a one-argument Kotlin lambda, that navigates from an image preview to the
 * restore-messages action. It passes the user and chat ids from the fragment's preview arguments
 * and no worker id, and always returns Unit.
 */
package app.messenger;

import android.view.View;

import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreMessagesClick extends Lambda implements Function1 {
    public final ImagePreviewFragment fragment;

    public RestoreMessagesClick(ImagePreviewFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The clicked view must be non-null but is not used otherwise.
        Intrinsics.checkNotNullParameter((View) p1, "it");
        final ImagePreviewFragment fragment = this.fragment;
        // The fragment must be hosted in a NavHostFragment, or finding the controller throws.
        NavController navController = NavHostFragment.findNavController(fragment);
        final int INITIAL_PAGE = ImagePreviewFragment.INITIAL_PAGE;
        navController.navigate(new RestoreMessagesArgs(fragment.getPreviewArgs().getUserId(), fragment.getPreviewArgs().getChatId(), null));

        return Unit.INSTANCE;
    }
}
