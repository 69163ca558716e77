package session

import android.content.Context
import app.session.MainProviderImpl
import app.session.SessionStorage

/**
 * The one SessionStorage and the one MainProviderImpl of the process, created on first use. The
 * storage is held in [instance]; `storage`, `sessionStorage` and `session` are the same field under
 * the names other callers use.
 */
object SessionHolder {
    @JvmField
    var instance: SessionStorage? = null

    @JvmField
    var mainProvider: MainProviderImpl? = null

    var storage: SessionStorage?
        get() = instance
        set(value) { instance = value }
    var sessionStorage: SessionStorage?
        get() = instance
        set(value) { instance = value }
    var session: SessionStorage?
        get() = instance
        set(value) { instance = value }

    /** The shared storage, created on first use. */
    @JvmStatic
    fun get(context: Context): SessionStorage = instance ?: SessionStorage(context).also { instance = it }

    @JvmStatic
    fun from(context: Context): SessionStorage = get(context)

    @JvmStatic
    fun getStorage(context: Context): SessionStorage = get(context)

    @JvmStatic
    fun getSessionStorage(context: Context): SessionStorage = get(context)

    /** The shared MainProviderImpl, created on first use. */
    @JvmStatic
    fun getMainProvider(context: Context): MainProviderImpl =
        mainProvider ?: MainProviderImpl(context).also { mainProvider = it }
}
