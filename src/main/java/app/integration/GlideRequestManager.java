/*
 * Glide request manager that makes every builder it creates a GlideRequestBuilder. It stores
 * default request options as GlideRequestOptions, wrapping any other option object by applying it
 * to a fresh GlideRequestOptions.
 */
package app.integration;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b4.ImageOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import y3.ManagerLifecycle;
import y3.ManagerTreeNode;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final void setRequestOptions(ImageOptions requestOptions) {
        // An existing GlideRequestOptions is kept as is. Any other options are applied onto a new
        // one, so the stored type stays the same.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    public final RequestBuilder asDrawable() {
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        return new GlideRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    public GlideRequestManager(Glide glide, ManagerLifecycle lifecycle, ManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
