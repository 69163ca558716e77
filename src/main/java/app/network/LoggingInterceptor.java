package app.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import app.integration.EventReporter;

import app.session.SessionStorage;

import app.store.SessionHolder;

import app.time.DateFormatter;

import gj.e_2;
import gj.g_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.layout.l_2;

import si.b0_2;
import si.c0_2;
import si.e0_2;
import si.s_2;
import si.t_2;
import si.x;

import xi.f_2;

/**
 * Interceptor that reports request and response details when the session enables it.
 */
public final class LoggingInterceptor implements s_2 {
    public final Context context;
    /**
     * Resolved on first use rather than at construction, reusing the shared storage in
     * SessionHolder or creating it.
     */
    public final l_2 sessionLazy;

    public LoggingInterceptor(Context context) {
        this.context = context;
        // Lazily gets or creates the shared session storage
        final class SessionProvider extends bg.n_2 implements ag.a_2 {
            @Override
            public final Object e() {
                Context appContext = LoggingInterceptor.this.context;
                SessionStorage session = SessionHolder.storage;
                if (session == null) {
                    session = new SessionStorage(appContext);
                    SessionHolder.storage = session;
                }
                return session;
            }

            SessionProvider() {
                super(0);
            }
        }
        this.sessionLazy = qf.f_2.b(new SessionProvider());
    }

    @Override
    public final c0_2 a(f_2 chain) {
        x request = chain.f;
        c0_2 response;
        try {
            response = chain.c(request);
        } catch (Exception e) {
            throw e;
        }

        // The request always proceeds first; reporting happens only afterwards, and only when
        // analytics is enabled and the debug id is nonzero.
        SessionStorage session = (SessionStorage) sessionLazy.getValue();
        if (session.isAnalyticsEnabled() && session.getDebugId() != 0) {
            Map<String, String> logMap = new LinkedHashMap<>();

            // Log request
            String url = request.b.j;
            LocalDateTime timestamp = LocalDateTime.now();
            String timestampStr = DateFormatter.format(timestamp);

            e_2 requestBuffer = new e_2();
            b0_2 requestBody = request.e;
            // Without a request body the buffer stays empty and the request is logged with empty
            // text.
            if (requestBody != null) {
                requestBody.c(requestBuffer);
            }

            t_2 mediaType = requestBody != null ? requestBody.b() : null;
            // Charset comes from the request body's media type with UTF-8 as fallback, and is also
            // used to decode the response below.
            Charset charset = mediaType != null ? mediaType.a(StandardCharsets.UTF_8) : null;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }
            String requestText = requestBuffer.m0(requestBuffer.h, charset);
            // Percent escapes in the body are decoded back to text before logging.
            String decodedRequest = Uri.decode(requestText);

            logMap.put("request", timestampStr + " " + url + " " +
                (decodedRequest != null ? decodedRequest : ""));

            // Log response (only if the content length is not zero)
            e0_2 responseBodyObj = response.m;
            long contentLength = responseBodyObj != null ? responseBodyObj.a() : 0;
            g_2 source = responseBodyObj != null ? responseBodyObj.e() : null;

            String responseText = "";
            if (source != null) {
                source.S(Long.MAX_VALUE);
            }

            if (contentLength != 0) {
                e_2 responseBuffer = source != null ? source.b() : null;
                if (responseBuffer != null) {
                    // The copy is read so the body buffered for the caller is not consumed.
                    e_2 clonedBuffer = responseBuffer.clone();
                    responseText = clonedBuffer.m0(clonedBuffer.h, charset);
                }

                String formattedResponse;
                // Any HTML markup in the response is turned into plain text before logging.
                if (Build.VERSION.SDK_INT >= 24) {
                    formattedResponse = l0.b_2.a(responseText, 0).toString();
                } else {
                    formattedResponse = Html.fromHtml(responseText).toString();
                }

                logMap.put("response", timestampStr + " " + url + " " + formattedResponse);
            }

            // LinkedHashMap keeps request before response; one event is sent per call, with or
            // without the response entry.
            EventReporter.sendEvent(logMap, (SessionStorage) sessionLazy.getValue());
        }

        return response;
    }
}
