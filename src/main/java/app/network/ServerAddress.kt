package app.network

import java.util.concurrent.ConcurrentHashMap

/**
 * The one setting behind every server address written in the code. Callers pass the address as
 * written (`ServerAddress.of("https://chat-api.example")`); what comes back is the same address, or,
 * when its origin (scheme, host and port) has an override, the address on the override's origin with
 * the same path and query.
 *
 * Overrides come from [override] (tests) or from the system property `app.servers`, a comma-separated
 * list of `origin=replacement`, e.g.
 * `-Dapp.servers=https://api.provider.example=http://127.0.0.1:8080,https://chat-api.example=http://127.0.0.1:8081`.
 */
object ServerAddress {
    private val overrides = ConcurrentHashMap<String, String>()

    init {
        System.getProperty("app.servers")?.split(',')?.forEach { entry ->
            val at = entry.indexOf("=")
            if (at > 0) overrides[entry.substring(0, at).trim().trimEnd('/')] = entry.substring(at + 1).trim().trimEnd('/')
        }
    }

    /** Points every address on [origin] (e.g. `https://api.provider.example`) at [replacement]. */
    @JvmStatic
    fun override(origin: String, replacement: String) {
        overrides[origin.trimEnd('/')] = replacement.trimEnd('/')
    }

    /** Drops all overrides, so every address is read as written. */
    @JvmStatic
    fun clear() = overrides.clear()

    /** [url] as written, or on its override's origin. */
    @JvmStatic
    fun of(url: String): String {
        val hostStart = url.indexOf("://").let { if (it < 0) return url else it + 3 }
        val pathStart = url.indexOf('/', hostStart).let { if (it < 0) url.length else it }
        val replacement = overrides[url.substring(0, pathStart)] ?: return url
        return replacement + url.substring(pathStart)
    }
}
