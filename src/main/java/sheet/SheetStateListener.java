/*
 * Holds a bottom sheet behavior and a hideable flag as final fields, both set once by the
 * constructor; the class declares no methods of its own.
 */
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewutil.ViewUtil;

public final class SheetStateListener implements ViewUtil.Listener {
    public final BottomSheetBehavior behavior;
    public final boolean hideable;

    public SheetStateListener(BottomSheetBehavior bottomSheetBehavior, boolean hideable) {
        this.behavior = bottomSheetBehavior;
        this.hideable = hideable;
    }
}
