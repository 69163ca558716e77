/*
 * One callback that receives a search query string from its caller.
 */
package app.ui.gesture;

public interface SearchListener {

    void onSearch(String searchQuery);
}
