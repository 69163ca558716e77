/*
 * Command that moves a bottom sheet behavior to a state fixed at construction.
 */
package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewCommand;

public final class SheetStateAction implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateAction(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override // accessibility.ViewCommand
    public final boolean perform(View child) {
        this.behavior.setState(this.state);
        return true;
    }
}
