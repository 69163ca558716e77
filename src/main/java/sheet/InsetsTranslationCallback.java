/*
 * Slides a view vertically in step with a running window-insets animation, moving it from
 * maxOffset back to zero as the animation progresses.
 */
package sheet;

import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Iterator;
import java.util.List;

import anim.AnimationUtil;

import viewcompat.InsetsAnimation;
import viewcompat.WindowInsetsState;

public final class InsetsTranslationCallback extends InsetsAnimation.Callback {
    public final int[] location;
    public int maxOffset;
    public int offset;
    public final View view;

    public InsetsTranslationCallback(View view) {
        this.location = new int[2];
        this.view = view;
    }

    @Override // viewcompat.InsetsAnimation.Callback
    public final WindowInsetsState onProgress(WindowInsetsState insets, List<InsetsAnimation> list) {
        // Only the first animation whose type mask has bit 8 set drives the translation; the
        // others are ignored, and the insets are returned unchanged.
        Iterator<InsetsAnimation> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InsetsAnimation next = it.next();
            if ((next.impl.getTypeMask() & 8) != 0) {
                int i = this.maxOffset;
                float fraction = next.impl.getInterpolatedFraction();
                LinearInterpolator linearInterpolator = AnimationUtil.LINEAR_INTERPOLATOR;
                // Computes maxOffset + round(fraction * -maxOffset): with maxOffset 200 and
                // fraction 0.25 that is 150, and fraction 1 gives 0.
                this.view.setTranslationY(Math.round(fraction * (0 - i)) + i);
                break;
            }
        }
        return insets;
    }
}
