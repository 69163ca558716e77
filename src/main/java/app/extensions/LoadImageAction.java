/*
 * Holds the arguments of one loadImage call so it can be replayed; invoke passes them back to
 * ImageLoadersKt.loadImage in the same positions, and loadImage builds one for its retry path.
 */
package app.extensions;

import android.net.Uri;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoadImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean centerCrop;
    public final boolean circleCrop;
    public final int placeholder;
    public final ImageView imageView;
    public final Uri uri;

    public LoadImageAction(ImageView imageView, Uri uri, int n, boolean bl, boolean bl2) {
        super(0);
        this.imageView = imageView;
        this.uri = uri;
        this.placeholder = n;
        // These two flags become loadImage's fourth and fifth arguments, which choose cache bypass
        // and the progress placeholder.
        this.centerCrop = bl;
        this.circleCrop = bl2;
    }

    @Override
    public final Unit invoke() {
        ImageView imageView = this.imageView;
        Uri uri = this.uri;
        int n = this.placeholder;
        boolean bl = this.centerCrop;
        boolean bl2 = this.circleCrop;
        ImageLoadersKt.loadImage(imageView, uri, n, bl, bl2);
        return Unit.INSTANCE;
    }
}
