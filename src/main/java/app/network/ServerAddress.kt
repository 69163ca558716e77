package app.network

import java.util.concurrent.ConcurrentHashMap

/**
 * The one setting behind every server address written in the code. Callers pass the address as
 * written (`ServerAddress.of("https://chat-api.example")`); what comes back is the same address, or,
 * when an override's key is a prefix of it (an origin such as `https://api.provider.example`, or an
 * origin with a path), the address with that prefix replaced. The longest matching key wins, so the
 * chat REST base `https://chat-api.example/` can be pointed elsewhere than the chat socket
 * `https://chat-api.example`.
 *
 * Overrides come from [override] (tests) or from the system property `app.servers`, a comma-separated
 * list of `prefix=replacement`, e.g.
 * `-Dapp.servers=https://api.provider.example=http://127.0.0.1:8080,https://chat-api.example=http://127.0.0.1:8081`.
 */
object ServerAddress {
    private val overrides = ConcurrentHashMap<String, String>()

    init {
        System.getProperty("app.servers")?.split(',')?.forEach { entry ->
            val at = entry.indexOf("=")
            if (at > 0) overrides[entry.substring(0, at).trim()] = entry.substring(at + 1).trim()
        }
    }

    /** Points every address that starts with [prefix] at [replacement] instead. */
    @JvmStatic
    fun override(prefix: String, replacement: String) {
        overrides[prefix] = replacement
    }

    /** [url] as written, or with the longest overridden prefix replaced. */
    @JvmStatic
    fun of(url: String): String {
        val key = overrides.keys.filter { key ->
            url.startsWith(key) && (key.endsWith("/") || url.length == key.length || url[key.length] in "/?#")
        }.maxByOrNull { it.length } ?: return url
        val replacement = overrides.getValue(key)
        val rest = url.substring(key.length)
        return if (replacement.endsWith("/") && rest.startsWith("/")) replacement + rest.substring(1) else replacement + rest
    }
}
