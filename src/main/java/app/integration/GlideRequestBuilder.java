/*
 * Subclasses the Glide request builder so that each override calls the inherited behaviour and
 * casts the result back to this class; chained option and load calls therefore keep returning this
 * builder type. Loads from a Uri, a string or an image model all go through the inherited T
 * method. The single-argument transform delegates to its two-argument form with the flag set to
 * true. GlideRequestManager.as creates these builders.
 */
package app.integration;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b4.BaseImageOptions;
import b4.RequestEventListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e4.CacheSignature;

import h3.ImageModel;

import j3.ImageTransformation;
import j3.OptionKey;

import l3.CacheStrategy;

import s3.DownsampleMode;

import app.ui.gesture.SessionExpiredHandler;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    @Override
    public final BaseImageOptions transform(ImageTransformation downsampleStrategy) {
        return (GlideRequestBuilder) transform(downsampleStrategy, true);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        // Each cast holds only if the inherited method returns this instance or another
        // GlideRequestBuilder; otherwise a ClassCastException follows.
        return (GlideRequestBuilder) T(uri);
    }

    @Override
    public final RequestBuilder R(ImageModel model) {
        return (GlideRequestBuilder) T(model);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) T(str);
    }

    @Override
    public final BaseImageOptions signature(CacheSignature signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }

    @Override
    public final BaseImageOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseImageOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final RequestBuilder J(RequestEventListener transitionOptions) {
        return (GlideRequestBuilder) super.J(transitionOptions);
    }

    @Override
    public final RequestBuilder M_2() {
        return (GlideRequestBuilder) super.M_2();
    }

    public final GlideRequestBuilder<TranscodeType> apply(BaseImageOptions<?> preload) {
        // Not marked @Override, but it narrows the return type to this generic builder so callers
        // need no cast.
        return (GlideRequestBuilder) super.apply(preload);
    }

    @Override
    public final GlideRequestBuilder P(SessionExpiredHandler requestListener) {
        // Registers a SessionExpiredHandler as the request listener through the inherited P.
        return (GlideRequestBuilder) super.P(requestListener);
    }

    @Override
    public final Object clone() {
        // Clone also goes through M_2, so clone and copy take the same path.
        return (GlideRequestBuilder) super.M_2();
    }

    @Override
    public final BaseImageOptions copy() {
        return (GlideRequestBuilder) super.M_2();
    }

    @Override
    public final BaseImageOptions decode(Class decodeTypeClass) {
        // decode takes a raw Class, so the resource type is not checked at compile time.
        return (GlideRequestBuilder) super.decode(decodeTypeClass);
    }

    @Override
    public final BaseImageOptions diskCacheStrategy(CacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseImageOptions downsample(DownsampleMode downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseImageOptions placeholder(int id) {
        return (GlideRequestBuilder) super.placeholder(id);
    }

    @Override
    public final BaseImageOptions placeholder(BitmapDrawable bitmapDrawable) {
        return (GlideRequestBuilder) super.placeholder(bitmapDrawable);
    }

    @Override
    public final BaseImageOptions lock() {
        // Sets the lock flag directly and returns this same instance instead of calling the
        // inherited lock.
        this.isLocked = true;
        return this;
    }

    @Override
    public final BaseImageOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseImageOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseImageOptions optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final BaseImageOptions override(int overrideWidth, int overrideHeight) {
        // Width and height are passed on unchanged, with no check here.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final BaseImageOptions error(int errorId) {
        return (GlideRequestBuilder) super.error(errorId);
    }

    @Override
    public final BaseImageOptions error(Drawable errorPlaceholder) {
        return (GlideRequestBuilder) super.error(errorPlaceholder);
    }

    @Override
    public final BaseImageOptions dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseImageOptions set(OptionKey option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        // The resource class decides what the built request decodes to; asDrawable in
        // GlideRequestManager passes Drawable.
        super(glide, requestManager, resourceClass, context);
    }
}
