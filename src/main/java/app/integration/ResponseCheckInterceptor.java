package app.integration;

import j3.HttpStatusException;

import si.HttpRequest;
import si.HttpResponse;
import si.RequestInterceptor;
import si.ResponseBody;

import xi.InterceptorChain;

/**
 * Turns any non-successful HTTP response into an HttpStatusException that carries the status code
 * and the body text.
 */
public final class ResponseCheckInterceptor implements RequestInterceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        try {
            HttpRequest request = chain.request;
            HttpResponse response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                throw e;
            }
            if (response.isSuccessful()) {
                return response;
            }
            ResponseBody body = response.body;
            throw new HttpStatusException(response.code, body != null ? body.string() : null, null);
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked exceptions pass through without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
