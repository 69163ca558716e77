/*
 * Click handler that cancels a showing, cancelable bottom sheet dialog when closing on an outside
 * touch is allowed. It reads the theme's close-on-touch-outside flag once and caches it on the
 * dialog.
 */
package sheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogOutsideTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        if (dialog.cancelable && dialog.isShowing()) {
            // Lazily loads windowCloseOnTouchOutside from the theme, defaulting to true, then sets
            // the flag so later clicks reuse the cached value; the TypedArray is recycled right
            // after the read.
            if (!dialog.canceledOnTouchOutsideSet) {
                TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                obtainStyledAttributes.recycle();
                dialog.canceledOnTouchOutsideSet = true;
            }
            if (dialog.canceledOnTouchOutside) {
                dialog.cancel();
            }
        }
    }

    public DialogOutsideTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
