/*
 * Captures the arguments of one avatar load so the load can be replayed later: invoke hands the
 * stored view, URL, name and colour unchanged to ImageLoadersKt.loadAvatar. loadAvatar builds one
 * and passes it to CommonExtensionsKt.refreshToken on its retry path.
 */
package app.extensions;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AvatarLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final String name;
    public final Integer backgroundColor;
    public final ImageView imageView;
    public final String imageUrl;

    /**
     * The first string is the image URL and the second the display name, so swapping them swaps
     * what gets loaded and what gets drawn.
     */
    public AvatarLoadAction(ImageView imageView, String string, String string2, Integer n) {
        super(0);
        this.imageView = imageView;
        this.imageUrl = string;
        this.name = string2;
        this.backgroundColor = n;
    }

    @Override
    public final Unit invoke() {
        ImageView imageView = this.imageView;
        String string2 = this.imageUrl;
        String string3 = this.name;
        Integer n = this.backgroundColor;
        ImageLoadersKt.loadAvatar(imageView, string2, string3, n);
        return Unit.INSTANCE;
    }
}
