/*
 * Gets a tapped row's position; ParticipantAdapter filters out NO_POSITION first.
 */
package participants;

public interface ParticipantSelectListener {
    void onParticipantClick(int position);
}
