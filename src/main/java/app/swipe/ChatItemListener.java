package app.swipe;

/**
 * Row click of the list adapters: a view holder reports its adapter position, and the adapter
 * looks up the item and hands it on to its screen.
 */
public interface ChatItemListener {
    void onItemClick(int position);
}
