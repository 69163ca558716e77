/*
 * Click handler that turns the preview fragment's attachments into URIs and starts compressing
 * them in the attachment view model's scope. With no images the click does nothing. Loading is
 * started before the launch, and the onError reference built by UpdateMessageContinuation goes
 * along as a callback.
 */
package app.messenger;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;

import app.extensions.CommonExtensionsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class ShareAttachmentsClick extends Lambda implements Function1 {
    public final ImagePreviewFragment fragment;

    public ShareAttachmentsClick(ImagePreviewFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        final ImagePreviewFragment fragment = this.fragment;
        // An empty list is mapped to null so that the block below is skipped.
        ArrayList<Attachment> attachmentList =
                fragment.images
                        .isEmpty() ? null : fragment.images;
        if (attachmentList != null) {
            // The fragment's view model must be an AttachmentViewModel or this cast throws.
            final AttachmentViewModel viewModel = (AttachmentViewModel) fragment.getViewModel();

            // The list is pre-sized to the attachment count.
            ArrayList<Uri> uris = new ArrayList(CollectionsKt.collectionSizeOrDefault(attachmentList, 10));

            for (Attachment attachment : attachmentList) {
                // Each URL string is parsed as it is, keeping the attachment order.
                Uri uri = Uri.parse(attachment.getUrl());
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                uris.add(uri);
            }

            viewModel.startLoading();
            CommonExtensionsKt.launchWithCallbacks(ViewModelKt.getViewModelScope(viewModel),
                    new UpdateMessageContinuation(viewModel),
                    new CompressFilesCoroutine(viewModel, uris, null));
        }

        return Unit.INSTANCE;
    }
}
