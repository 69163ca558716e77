/*
 * OkHttp interceptor that passes successful responses through and turns any other status into a
 * Glide HttpException carrying the response body text and the status code.
 */
package app.integration;

import com.bumptech.glide.load.HttpException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.ResponseBody;



public final class ResponseCheckInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                throw e;
            }
            if (response.isSuccessful()) {
                return response;
            }
            ResponseBody body = response.body();
            // Reading the body consumes it; a missing body gives a null message.
            throw new HttpException(body != null ? body.string() : null, response.code(), null);
        } catch (Throwable thrown) {
            // Every throwable, the HttpException included, leaves unchanged. rethrow only hides
            // checked types from the compiler, since intercept declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
