/*
 * Accessibility delegate for a bottom sheet dialog that exposes dismissal to assistive services
 * only while the dialog is cancelable, and carries out that dismissal by cancelling the dialog.
 */
package sheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import viewcompat.AccessibilityDelegateBase;

import accessibility.NodeInfo;

public final class DialogAccessibilityDelegate extends AccessibilityDelegateBase {
    public final BottomSheetDialog dialog;

    @Override // viewcompat.AccessibilityDelegateBase
    public final void onInitializeNodeInfo(View host, NodeInfo info) {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        // The wrapped delegate fills the node first, so the dismiss flag and action are added on
        // top of its standard info.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        if (this.dialog.cancelable) {
            // ACTION_DISMISS
            info.addAction(1048576);
            nodeInfo.setDismissable(true);
        } else {
            nodeInfo.setDismissable(false);
        }
    }

    @Override // viewcompat.AccessibilityDelegateBase
    public final boolean performAction(View host, int action, Bundle args) {
        // Handled here only when the dialog is cancelable; otherwise, and for every other action,
        // the base class decides.
        if (action == 1048576) {
            BottomSheetDialog dialog = this.dialog;
            if (dialog.cancelable) {
                dialog.cancel();
                return true;
            }
        }
        return super.performAction(host, action, args);
    }

    public DialogAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
