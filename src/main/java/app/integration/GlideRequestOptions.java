/*
 * Holds the default image options for GlideRequestManager and mirrors GlideRequestBuilder: each
 * override calls the inherited option and casts the result back to this class, so fluent chains
 * keep its type. copy and clone both delegate to the inherited copy. lock marks this instance
 * locked directly. The single-transformation form applies its transformation through the
 * two-argument transform with true.
 */
package app.integration;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import b4.BaseImageOptions;
import b4.ImageOptions;

import e4.CacheSignature;

import j3.ImageTransformation;
import j3.OptionKey;

import l3.CacheStrategy;

import s3.DownsampleMode;

public final class GlideRequestOptions extends ImageOptions {
    @Override
    public final BaseImageOptions transform(ImageTransformation transformation) {
        return (GlideRequestOptions) transform(transformation, true);
    }

    @Override
    public final BaseImageOptions signature(CacheSignature signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public final BaseImageOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @SafeVarargs
    @Override
    public final BaseImageOptions transforms(ImageTransformation... transformations) {
        throw null;
    }

    @Override
    public final BaseImageOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions apply(BaseImageOptions<?> options) {
        // GlideRequestManager.setRequestOptions uses this to turn a plain option set into this
        // type; the given options pass through the inherited apply.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final BaseImageOptions autoClone() {
        // autoClone is inherited; only the cast narrows its result.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final Object clone() {
        // clone routes to copy, so both return a copy cast to this class.
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final BaseImageOptions copy() {
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final BaseImageOptions decode(Class resourceClass) {
        // A raw Class is accepted, so the decoded resource type is not checked at compile time.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final BaseImageOptions diskCacheStrategy(CacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseImageOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final BaseImageOptions downsample(DownsampleMode downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseImageOptions placeholder(int id) {
        return (GlideRequestOptions) super.placeholder(id);
    }

    @Override
    public final BaseImageOptions placeholder(BitmapDrawable bitmapDrawable) {
        return (GlideRequestOptions) super.placeholder(bitmapDrawable);
    }

    @Override
    public final BaseImageOptions lock() {
        // No inherited lock is called; the flag is set and this same instance is returned to the
        // caller.
        this.isLocked = true;
        return this;
    }

    @Override
    public final BaseImageOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final BaseImageOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final BaseImageOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final BaseImageOptions override(int overrideWidth, int overrideHeight) {
        // Sizes are passed on as given, with no check here.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final BaseImageOptions error(int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    @Override
    public final BaseImageOptions error(Drawable errorPlaceholder) {
        return (GlideRequestOptions) super.error(errorPlaceholder);
    }

    @Override
    public final BaseImageOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final BaseImageOptions set(OptionKey option, Object value) {
        // The value type is not checked against the option key here; the inherited set receives
        // both as given.
        return (GlideRequestOptions) super.set(option, value);
    }
}
