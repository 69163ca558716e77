/*
 * Holds HTTP client settings for a required user agent, with fixed connect and read timeouts of
 * 8000, no cache policy and redirects turned off.
 */
package app.integration;

import android.text.TextUtils;

import b7.CachePolicy;
import b7.HttpFactoryBase;

public final class HttpConfig extends HttpFactoryBase {
    public final String userAgent;
    public final CachePolicy cachePolicy;
    public final int connectTimeout = 8000;
    public final int readTimeout = 8000;
    public final boolean followRedirects;

    public HttpConfig(String userAgent) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so both are rejected
        // with IllegalArgumentException.
        if (TextUtils.isEmpty(userAgent)) {
            throw new IllegalArgumentException();
        }
        this.userAgent = userAgent;
        cachePolicy = null;
        followRedirects = false;
    }
}
