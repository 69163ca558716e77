/*
 * Carries a single add request from a holder to its owner.
 */
package app.attachments2;

public interface AttachmentCallback {
    void onAddClicked();
}
