/*
 * Contract for a screen state with a title, a provider of string results and a refresh trigger.
 */
package app.state;

import providers.MessageProvider;

public interface StateHolder {
    String getTitle();
    MessageProvider<String> getResults();
    void refresh() ;
}
