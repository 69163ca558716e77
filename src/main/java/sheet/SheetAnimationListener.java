/*
 * Feeds each frame of a float animation into the interpolation of the bottom sheet's shape
 * drawable, so that the drawable rebuilds its path and redraws.
 */
package sheet;

import android.animation.ValueAnimator;

import app.shape.ShapeDrawable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        float floatValue = (Float) animation.getAnimatedValue();
        ShapeDrawable shapeDrawable = this.behavior.materialShapeDrawable;
        if (shapeDrawable != null) {
            ShapeDrawable.ShapeDrawableState state = shapeDrawable.drawableState;
            // Skips the work when the value is unchanged; otherwise it marks the path dirty before
            // invalidating, so the next draw recomputes it. A null drawable makes the update a
            // no-op.
            if (state.interpolation != floatValue) {
                state.interpolation = floatValue;
                shapeDrawable.pathDirty = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }

    public SheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }
}
