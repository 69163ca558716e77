/*
 * Callbacks an AttachmentAdapter sends on the selection limit and count changes.
 */
package app.attachments;

public interface AttachmentListener {
    void onMaxSelectionReached();

    void onSelectionCountChanged(int selectionCount);
}
