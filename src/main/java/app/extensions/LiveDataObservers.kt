/*
 * Forwards the LiveData observing helpers to the LiveDataExtKt statics in two shapes: as
 * extensions on the receiver and as plain top-level functions. The plain ones need their own
 * JvmName, because an extension compiles to a static method that takes the receiver as its first
 * parameter. That gives it the same JVM signature as its plain twin.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

// Extension forms of the LiveDataExtKt statics, as the Kotlin screens call them.

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeNonNull(this, owner, observer)

/**
 * This one accepts only MutableLiveData, which is narrower than the LiveData receiver of
 * observeNonNull.
 */
fun <T> MutableLiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeOnce(this, owner, observer)

fun <T> MutableLiveData<T>.observeOnceNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeOnceNonNull(this, owner, observer)

/**
 * The cast is checked only against the MediatorLiveData class at runtime, since T is erased. A
 * result of any other class throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.asMutableLiveData(): MediatorLiveData<T> =
    LiveDataExtKt.asMutableLiveData(this) as MediatorLiveData<T>

fun <T> MutableLiveData<T>.observeWithOwner(owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeWithOwner(this, owner, observer)

// Plain forms, called as observeOnce(liveData, owner) { ... }.

@JvmName("observeNonNullPlain")
fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeNonNull(liveData, owner, observer)

/**
 * This forwards exactly as the observeOnce extension does. The JvmName keeps the two apart in the
 * compiled class.
 */
@JvmName("observeOncePlain")
fun <T> observeOnce(liveData: MutableLiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeOnce(liveData, owner, observer)

@JvmName("observeOnceNonNullPlain")
fun <T> observeOnceNonNull(liveData: MutableLiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeOnceNonNull(liveData, owner, observer)

@JvmName("observeWithOwnerPlain")
fun <T> observeWithOwner(liveData: MutableLiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
    LiveDataExtKt.observeWithOwner(liveData, owner, observer)
