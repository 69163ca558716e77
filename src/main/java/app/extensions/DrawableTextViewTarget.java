/*
 * Image-loading target with a fixed requested size that shows the loaded drawable, or the error
 * drawable on failure, as the right-hand compound drawable of a TextView at its intrinsic bounds.
 */
package app.extensions;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import target.FixedSizeTarget;

public final class DrawableTextViewTarget extends FixedSizeTarget<Drawable> {
    public final TextView textView;

    public DrawableTextViewTarget(TextView textView, int n, int n2) {
        super(n, n2);
        this.textView = textView;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // The left, top and bottom slots are set to null, replacing any drawables already there.
        this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public final void setResource(Drawable drawable) {
        Drawable drawable2 = (Drawable)drawable;
        this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
    }
}
