/*
 * Holds an HTTP connection, such as the one opened by openGetConnection, turns a failed response
 * into a readable message, and disconnects on close.
 */
package app.cache;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.ErrorLogger;

public final class HttpFetcher implements Closeable {
    public final HttpURLConnection connection;

    public HttpFetcher(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    // Returns null for a 2xx response, otherwise a description of the failure followed by the error body.
    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        boolean successful = false;
        try {
            // Codes 200 to 299 count as success. An IOException here is treated as failure, so the
            // error text is built below.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException ignored) {
        }
        if (successful) {
            return null;
        }
        String message;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to fetch ");
            stringBuilder.append(httpURLConnection.getURL());
            stringBuilder.append(". Failed with ");
            // If this second getResponseCode call throws, the outer catch logs the error and
            // returns the exception's message, which may be null.
            stringBuilder.append(httpURLConnection.getResponseCode());
            stringBuilder.append('\n');
            String header = stringBuilder.toString();
            // With no error stream only the header is returned, such as Unable to fetch followed
            // by the URL, Failed with 404 and a newline.
            if (httpURLConnection.getErrorStream() == null) {
                return header;
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            StringBuilder body = new StringBuilder();
            while (true) {
                try {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine strips line terminators, so each line is stored with a trailing
                    // newline.
                    body.append(readLine);
                    body.append('\n');
                } catch (Throwable error) {
                    // On a read failure the reader is closed quietly before the error is rethrown;
                    // an IOException then lands in the outer catch.
                    try {
                        bufferedReader.close();
                    } catch (Exception ignored) {
                    }
                    throw error;
                }
            }
            try {
                bufferedReader.close();
            } catch (Exception ignored) {
            }
            return header + body.toString();
        } catch (IOException e) {
            IOException iOException = e;
            ErrorLogger.warn("get error failed ", iOException);
            message = iOException.getMessage();
        }
        return message;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
