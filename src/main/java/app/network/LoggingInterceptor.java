/*
 * Lets each HTTP call through unchanged and returns the chain's response. Afterwards, when the
 * shared session has analytics enabled and a nonzero debug id, it builds a request entry and
 * possibly a response entry, each prefixed by a formatted timestamp and the URL, and sends them to
 * EventReporter. The session is resolved lazily on the first check, reusing or creating the
 * SessionHolder instance.
 */
package app.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import app.integration.EventReporter;

import app.session.SessionStorage;

import session.SessionHolder;

import app.util.DateFormatter;

import okio.Buffer;
import okio.BufferedSource;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Interceptor that reports request and response details when the session enables it.
 */
public final class LoggingInterceptor implements Interceptor {
    public final Context context;
    /**
     * Resolved on the first getValue, so constructing the interceptor never touches session
     * storage.
     */
    public final Lazy sessionLazy;

    public LoggingInterceptor(Context context) {
        this.context = context;
        // Lazily gets or creates the shared session storage
        final class SessionProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Context appContext = LoggingInterceptor.this.context;
                // Reuses the process-wide SessionHolder instance, or creates one and stores it
                // there, so every SessionHolder user shares the same storage.
                SessionStorage session = SessionHolder.instance;
                if (session == null) {
                    session = new SessionStorage(appContext);
                    SessionHolder.instance = session;
                }
                return session;
            }

            SessionProvider() {
                super(0);
            }
        }
        this.sessionLazy = LazyKt.lazy(new SessionProvider());
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response;
        try {
            // The call runs before any logging, so the session check happens only after the
            // network round trip. Failures propagate unchanged.
            response = chain.proceed(request);
        } catch (Exception e) {
            throw e;
        }

        SessionStorage session = (SessionStorage) sessionLazy.getValue();
        if (session.isAnalyticsEnabled() && session.getDebugId() != 0) {
            Map<String, String> logMap = new LinkedHashMap<>();

            // Log request
            String url = request.url().toString();
            LocalDateTime timestamp = LocalDateTime.now();
            String timestampStr = DateFormatter.format(timestamp);

            Buffer requestBuffer = new Buffer();
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                // The body is written into a separate buffer for logging. A request without a body
                // leaves the buffer empty, which gives an empty request text.
                requestBody.writeTo(requestBuffer);
            }

            MediaType mediaType = requestBody != null ? requestBody.contentType() : null;
            // Charset comes from the request body's media type with UTF-8 as fallback.
            Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : null;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
            String requestText = requestBuffer.readString(charset);
            // Uri.decode turns percent escapes such as %20 back into characters before the text is
            // logged.
            String decodedRequest = Uri.decode(requestText);

            logMap.put("request", timestampStr + " " + url + " " +
                (decodedRequest != null ? decodedRequest : ""));

            // Log response (only if the content length is not zero)
            ResponseBody responseBodyObj = response.body();
            long contentLength = responseBodyObj != null ? responseBodyObj.contentLength() : 0;
            BufferedSource source = responseBodyObj != null ? responseBodyObj.source() : null;

            String responseText = "";
            if (source != null) {
                // Asks the source to buffer the entire body so that its buffer holds all of the
                // response content.
                source.request(Long.MAX_VALUE);
            }

            // An unknown length of -1 still counts as nonzero. Only an explicit zero length or a
            // missing body skips the response entry.
            if (contentLength != 0) {
                Buffer responseBuffer = source != null ? source.getBuffer() : null;
                if (responseBuffer != null) {
                    // Reading from a clone leaves the original buffer unread, so the caller can
                    // still consume the response body.
                    Buffer clonedBuffer = responseBuffer.clone();
                    MediaType responseType = responseBodyObj.contentType();
                    Charset responseCharset = responseType != null
                        ? responseType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
                    responseText = clonedBuffer.readString(responseCharset);
                }

                String formattedResponse;
                // API 24 and up use HtmlCompat with flags 0, and older versions use the
                // one-argument Html.fromHtml. Both turn HTML markup into plain text.
                if (Build.VERSION.SDK_INT >= 24) {
                    formattedResponse = androidx.core.text.HtmlCompat.fromHtml(responseText, 0).toString();
                } else {
                    formattedResponse = Html.fromHtml(responseText).toString();
                }

                logMap.put("response", timestampStr + " " + url + " " + formattedResponse);
            }

            // Both entries go out together as one event. When the response entry was skipped, the
            // map holds only the request key.
            EventReporter.sendEvent(logMap, (SessionStorage) sessionLazy.getValue());
        }

        return response;
    }
}
