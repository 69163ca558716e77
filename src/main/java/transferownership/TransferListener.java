/*
 * Receives the adapter position of a tapped user row.
 */
package transferownership;

public interface TransferListener {
    void onItemSelected(int position);
}
