/*
 * Receives attachment list changes and add requests as list indices.
 */
package app.attachments2;

import app.attachments.AttachmentListener;

public interface AttachmentAdapterListener extends AttachmentListener {
    void onAttachmentAdded(int i);

    void onAddClicked();

    void onAttachmentRemoved(int i);
}
