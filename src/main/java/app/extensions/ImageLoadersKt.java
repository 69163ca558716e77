/*
 * Glide helpers for ImageViews. loadAvatar draws a square bitmap of up to two initials on a
 * coloured background and uses it as placeholder and error image while loading a URL; loadImage
 * loads a Uri with optional cache bypass and an optional spinning progress placeholder. Both
 * attach a SessionExpiredHandler whose callback calls CommonExtensionsKt.refreshToken with an
 * action that repeats the same load, AvatarLoadAction or LoadImageAction. Both also give the view
 * a default content description when it has none, and createProgressDrawable builds the spinner.
 */
package app.extensions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrono.ka802800048782.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.gesture.SessionExpiredHandler;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ImageLoadersKt {
    /**
     * The fallback avatar is built before the request starts, so it can show at once; a null or
     * blank name falls back to the not_applicable string and a null colour to avatar_sky_blue.
     */
    public static final void loadAvatar(ImageView imageView, String imageUrl, String name, Integer backgroundColor) {
        String displayName = name;
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        if (name != null) {
            if (StringsKt.isBlank(name)) {
                displayName = null;
            }
            if (displayName == null) {
                displayName = context.getString(R.string.not_applicable);
                Intrinsics.checkNotNullExpressionValue(displayName, "getString(R.string.not_applicable)");
            }
        } else {
            displayName = context.getString(R.string.not_applicable);
            Intrinsics.checkNotNullExpressionValue(displayName, "getString(R.string.not_applicable)");
        }
        Resources resources = context.getResources();
        int color = backgroundColor != null ? backgroundColor.intValue() : ContextCompat.getColor(context, R.color.avatar_sky_blue);
        // Initials come from the first two words of the name.
        Iterable words = CollectionsKt.take(new Regex("\\W+").split(displayName, 0), 2);
        ArrayList<Character> initials = new ArrayList<>();
        // Splitting on runs of non-word characters gives an empty first piece when the name starts
        // with punctuation, and take(2) runs before empties are skipped; e.g. "-Ann Lee" splits to
        // "", "Ann", "Lee", keeps "" and "Ann", and yields the single initial A.
        for (String word : (Iterable<String>) words) {
            Intrinsics.checkNotNullParameter(word, "<this>");
            Character initial;
            if (word.length() == 0) {
                initial = null;
            } else {
                initial = word.charAt(0);
            }
            if (initial != null) {
                initials.add(initial);
            }
        }
        // An empty separator joins all initials, e.g. "Ann Lee" becomes "AL"; with at most two
        // initials the limit and truncation text never apply.
        String joined = CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Uppercasing follows the default locale, so some letters can map differently on devices
        // with different locales.
        String text = joined.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(text, "this as java.lang.String).toUpperCase(locale)");
        // 16 dp padding on each side and 18 sp text, converted to pixels for this context's
        // density.
        float verticalPadding = CommonExtensionsKt.dpToPx(context, 16.0f);
        float horizontalPadding = CommonExtensionsKt.dpToPx(context, 16.0f);
        float textSize = CommonExtensionsKt.spToPx(context, 18.0f);
        // Flag 1 turns on anti-aliasing for the background and the text.
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        // The bounds are those of the actual glyphs, so different letters at the same size give
        // different widths and heights.
        paint.getTextBounds(text, 0, text.length(), rect);
        int height = rect.height();
        float textWidth = rect.width();
        float textHeight = height;
        float two = 2;
        // The bitmap is square, with its side the larger of text height plus both vertical
        // paddings and text width plus both horizontal paddings; e.g. 48 px padding with text 50
        // by 30 px gives max(30+96, 50+96) = 146.
        float size = Math.max(verticalPadding * two + textHeight, textWidth + horizontalPadding + horizontalPadding);
        // Truncating the side to an int can make the bitmap up to a pixel smaller than the
        // rectangle drawn next, which only clips at the edge.
        int sizePx = (int) size;
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n        re\u2026ap.Config.ARGB_8888\n    )");
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(new RectF(0.0f, 0.0f, size, size), paint);
        // -1 is opaque white as an ARGB int, so the initials are drawn white over the coloured
        // square.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        // Text is centred: x is half the horizontal slack and the baseline sits textHeight below
        // half the vertical slack; e.g. side 146 and height 30 put the baseline at 58 + 30 = 88.
        canvas.drawText(text, (size - textWidth) / two, (size - textHeight) / two + textHeight, paint);
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        // The retry captures the original name, not the resolved display name, so a replayed load
        // works out the fallback text again.
        final class ReloadAvatar extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                ImageView view = imageView;
                Context viewContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                CommonExtensionsKt.refreshToken(viewContext, new AvatarLoadAction(view, imageUrl, name, backgroundColor));
                return Unit.INSTANCE;
            }

            public ReloadAvatar() {
                super(0);
            }
        }
        // Every variant is cached on disk, and the generated avatar serves as both placeholder and
        // error image, so a failed load still shows the initials.
        Glide.with(imageView.getContext()).asDrawable().load(imageUrl)
                .listener(new SessionExpiredHandler(new ReloadAvatar()))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(new RequestOptions().centerCrop().placeholder(drawable).error(drawable))
                .into(imageView);
        // A blank existing description counts as missing and becomes the generic image string; a
        // non-blank one is kept.
        CharSequence contentDescription = imageView.getContentDescription();
        if (contentDescription == null || StringsKt.isBlank(contentDescription)) {
            contentDescription = null;
        }
        imageView.setContentDescription(contentDescription == null
                ? imageView.getContext().getString(R.string.image) : contentDescription);
    }

    // Bits 4 and 8 of the mask select the defaults for the two flags.
    public static void loadImageWithDefaults$default(ImageView imageView, Uri uri, int n, boolean bl, boolean bl2, int n2) {
        // E.g. a mask of 12 loads with both flags false whatever bl and bl2 were, while a mask of
        // 0 passes them through.
        ImageLoadersKt.loadImage(imageView, uri, n, (n2 & 4) != 0 ? false : bl, (n2 & 8) != 0 ? false : bl2);
    }

    /**
     * Cancels any Glide request already bound to the view before setting the Uri directly, so an
     * earlier Glide load cannot later overwrite this image.
     */
    public static final void loadCircleImage(CircleImageView circleImageView, Uri uri) {
        RequestManager requestManager = Glide.with(circleImageView.getContext());
        requestManager.getClass();
        requestManager.clear(circleImageView);
        circleImageView.setImageURI(uri);
    }

    /**
     * The fourth flag bypasses both the disk and memory caches; the fifth swaps the centre-cropped
     * placeholder for a progress spinner and turns off transformations.
     */
    public static final void loadImage(ImageView imageView, Uri uri, int placeholder, boolean skipCache, boolean showProgress) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        final class ReloadImage extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                Context viewContext = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                // The replay carries the same arguments in the same positions, so a retried load
                // keeps its cache and placeholder choices.
                CommonExtensionsKt.refreshToken(viewContext, new LoadImageAction(imageView, uri, placeholder, skipCache, showProgress));
                return Unit.INSTANCE;
            }

            public ReloadImage() {
                super(0);
            }
        }
        // Skipping the cache sets the disk strategy to NONE and also bypasses the memory cache, so
        // the image is fetched again on each call.
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).asDrawable().load(uri)
                .listener(new SessionExpiredHandler(new ReloadImage()))
                .apply(skipCache ? RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true) : RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        RequestOptions options;
        if (showProgress) {
            BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions();
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // In progress mode the resource id is only the error image; the spinner has a 4 dp
            // stroke in dodger_blue and a 16 dp radius, and dontTransform stops Glide cropping the
            // result.
            options = baseOptions.placeholder(ImageLoadersKt.createProgressDrawable(context, 4.0f, R.color.dodger_blue, 16.0f)).error(placeholder).dontTransform();
        } else {
            // Without progress, the same resource id is both placeholder and error image, and the
            // result is centre-cropped.
            options = new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder);
        }
        request.apply(options).into(imageView);
        // The same content-description default as in loadAvatar.
        CharSequence contentDescription = imageView.getContentDescription();
        if (contentDescription == null || StringsKt.isBlank(contentDescription)) {
            contentDescription = null;
        }
        imageView.setContentDescription(contentDescription == null
                ? imageView.getContext().getString(R.string.image) : contentDescription);
    }

    /**
     * Stroke width f and radius f2 are converted from dp to pixels and n is resolved as a colour
     * resource; start() is called here so the returned drawable is already animating.
     */
    public static final CircularProgressDrawable createProgressDrawable(Context context, float f, int n, float f2) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        float strokeWidth = CommonExtensionsKt.dpToPx(context, f);
        drawable.setStrokeWidth(strokeWidth);
        drawable.setColorSchemeColors(ContextCompat.getColor(context, n));
        drawable.setCenterRadius(CommonExtensionsKt.dpToPx(context, f2));
        drawable.start();
        return drawable;
    }
}
