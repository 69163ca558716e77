/*
 * Wraps a Runnable as a dismiss listener of a KeyboardAwareBase, running the action once it is
 * told the owner was dismissed.
 */
package com.evrono.infoapps.ui.views;

public final class DismissCallback implements KeyboardAwareBase.DismissListener {

    public final KeyboardAwareBase owner;

    public final Runnable onDismiss;

    public DismissCallback(KeyboardAwareBase keyboardAwareBase, Runnable runnable) {
        this.owner = keyboardAwareBase;
        this.onDismiss = runnable;
    }

    @Override // KeyboardAwareBase.DismissListener
    public final void onDismissed() {
        // The listener removes itself from the owner's list before running the action, so one
        // registration serves a single dismissal.
        this.owner.dismissListeners.remove(this);
        this.onDismiss.run();
    }
}
