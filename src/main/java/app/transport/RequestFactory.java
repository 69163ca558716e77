/*
 * Builds NewsFilterViewModel tasks for Factory callers, and each call returns a new instance.
 */
package app.transport;

import chat.ChatByIdCallable;

public final class RequestFactory implements Factory {
    @Override
    public final ChatByIdCallable.Task<Result> createDefault() {
        // Uses MainProvider.DEFAULT and passes null as the listener.
        return new NewsFilterViewModel(MainProvider.DEFAULT, null);
    }

    @Override
    public final ChatByIdCallable.Task<Result> create(MainProvider provider, Listener listener) {
        // Passes the given provider and listener through unchanged.
        return new NewsFilterViewModel(provider, listener);
    }
}
