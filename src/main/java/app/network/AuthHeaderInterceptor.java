package app.network;

import android.content.Context;

import app.extensions.CommonExtensionsKt;

import logging.Logger2;

import app.session.SessionStorage;

import session.SessionHolder;

import java.net.URLEncoder;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds authentication headers to each request.
 *
 * Headers include:
 * - Auth-User: current user ID
 * - Auth-Public: public token
 * - Auth-Access: hashed access token with timestamp
 * - Auth-Timestamp: request timestamp
 * - App-Version: app version
 * - Auth-Association: encoded association (if present)
 * - Accept-Language: app language
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public final Context context;

    public AuthHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            // Get or create the shared session storage
            SessionStorage session = SessionHolder.instance;
            // The storage is created on first use and kept in SessionHolder, so later requests and
            // LoggingInterceptor reuse the same instance.
            if (session == null) {
                session = new SessionStorage(context);
                SessionHolder.instance = session;
            }
            String userId = session.getUserId();

            // Generate timestamp
            String timestamp = String.valueOf(new Date().getTime());

            // Read tokens from session
            String publicToken = session.readValue("token1", true);
            String accessToken = session.readValue("token2", true);
            // The raw access token is never sent; it is hashed together with the timestamp, so
            // Auth-Access and Auth-Timestamp must come from the same value.
            String hashedAccessToken = Logger2.hash(accessToken + timestamp);

            // Get other session values
            String association = session.getAppId();
            String acceptLanguage = session.getAppLanguage();
            String appVersion = CommonExtensionsKt.getAppVersionName(context);

            // Build request with headers
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();

            // Add auth headers
            requestBuilder.addHeader("Auth-User", userId);
            requestBuilder.addHeader("Auth-Public", publicToken);
            requestBuilder.addHeader("Auth-Access", hashedAccessToken);
            requestBuilder.addHeader("Auth-Timestamp", timestamp);
            requestBuilder.addHeader("App-Version", appVersion);

            // Add association if present
            if (!association.isEmpty()) {
                String encodedAssociation = URLEncoder.encode(association, "utf-8");
                requestBuilder.header("Auth-Association", encodedAssociation);
            }

            // Add accept-language header
            requestBuilder.addHeader("Accept-Language", acceptLanguage);

            // Proceed with the modified request
            return chain.proceed(requestBuilder.build());
        } catch (Throwable thrown) {
            // Any failure propagates as thrown, checked exceptions included, instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the return
        // type lets callers write throw.
        throw (T) thrown;
    }
}
