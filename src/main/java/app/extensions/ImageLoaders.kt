/*
 * Gives ImageView and CircleImageView extension forms that forward to the static loaders in
 * ImageLoadersKt. The file compiles into the JVM class ImageLoaderCalls.
 */
@file:JvmName("ImageLoaderCalls")

package app.extensions

import android.net.Uri
import android.widget.ImageView
import de.hdodenhof.circleimageview.CircleImageView

// Extension forms of the ImageLoadersKt statics, as the Kotlin screens call them.

fun ImageView.loadAvatar(url: String?, fullName: String?, color: Int? = null) =
    ImageLoadersKt.loadAvatar(this, url, fullName, color)

fun ImageView.loadImage(uri: Uri?, placeholder: Int, skipCache: Boolean = false, showProgress: Boolean = false) =
    ImageLoadersKt.loadImage(this, uri, placeholder, skipCache, showProgress)

/**
 * Forwards to loadImage with the same arguments and defaults. Cache skipping and the progress
 * indicator stay off unless they are asked for.
 */
fun ImageView.loadImageWithDefaults(uri: Uri?, placeholder: Int, skipCache: Boolean = false, showProgress: Boolean = false) =
    loadImage(uri, placeholder, skipCache, showProgress)

fun CircleImageView.loadCircleImage(uri: Uri?) = ImageLoadersKt.loadCircleImage(this, uri)
