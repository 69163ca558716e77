package app.swipe;

/**
 * The position is fixed when the action is built, not read when it is tapped.
 */
public final class RemoveParticipantAction implements SwipeToRemoveCallback.ActionHandler {
   public final int position;
   public final SwipeToRemoveCallback owner;

   public RemoveParticipantAction(SwipeToRemoveCallback callback, int position) {
      this.owner = callback;
      this.position = position;
   }

   @Override
   public final void perform() {
      // With no row open there is no remove area on screen, so nothing is done.
      if (this.owner.swipedPosition < 0) {
         return;
      }
      // Removal comes first. The open row is then queued, closed and handed to the adapter.
      this.owner.removeItemAt(this.position);
      this.owner.pendingRemovals.offerUnique(this.owner.swipedPosition);
      this.owner.swipedPosition = -1;
      this.owner.notifyPendingRemovals();
   }
}
