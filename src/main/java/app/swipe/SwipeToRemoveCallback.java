/*
 * Lets a RecyclerView row be swiped left to show a red remove button instead of being dismissed.
 * The constructor wires three parts: an ItemTouchHelper that is created and attached at once, a
 * touch listener that passes touches inside the open row to a GestureDetector, and that detector's
 * listener, which runs the tapped action. During a swipe, onChildDraw creates one SwipeAction per
 * adapter position, paints it and records where it was drawn. onSwiped marks the row as open in
 * swipedPosition. Rows that must be redrawn pass through pendingRemovals, which
 * notifyPendingRemovals empties into notifyItemChanged calls.
 */
package app.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.CommonExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.evrono.ka802800048782.R;

import java.util.LinkedHashMap;

@SuppressLint("ClickableViewAccessibility")
public abstract class SwipeToRemoveCallback extends ItemTouchHelper.SimpleCallback {
   public final Context context;
   /**
    * Positions whose rows must be rebound. Each position is queued at most once, and
    * notifyPendingRemovals drains the queue.
    */
   public final UniqueIntQueue pendingRemovals;
   public final RecyclerView recyclerView;
   public final GestureDetector gestureDetector;
   public final Lazy touchHelper;

   /**
    * Holds one action per adapter position. Taps test them in insertion order, and the map is
    * emptied whenever a different row is swiped open.
    */
   public final LinkedHashMap<Integer, SwipeAction> actions;
   /**
    * Adapter position of the open row, or -1 when no row is open. While it is negative, touch
    * forwarding and the remove action both do nothing.
    */
   public int swipedPosition;

   public SwipeToRemoveCallback(RecyclerView recyclerView, Context context) {
      // Drag flags are 0 and the only swipe direction is left.
      super(0, ItemTouchHelper.LEFT);
      this.recyclerView = recyclerView;
      this.context = context;
      this.swipedPosition = -1;
      this.actions = new LinkedHashMap();
      this.pendingRemovals = new UniqueIntQueue();
      ActionTapListener listener = new ActionTapListener(this);
      this.gestureDetector = new GestureDetector(context, listener);
      this.touchHelper = LazyKt.lazy(new TouchHelperFactory(this));
      // Replaces any touch listener already set on the RecyclerView. Kind 0 routes the touches
      // back to this callback.
      this.recyclerView.setOnTouchListener(new TouchForwarder(0, this));
      ((ItemTouchHelper) this.touchHelper.getValue()).attachToRecyclerView(this.recyclerView);
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView,
         RecyclerView.ViewHolder viewHolder,
         RecyclerView.ViewHolder target) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      return false;
   }

   @Override
   public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
      // A swipe counts as complete, and reaches onSwiped, only after the row moves 70% of its
      // width. A shorter swipe springs back.
      return 0.7F;
   }

   @Override
   public final void onChildDraw(Canvas c,
         RecyclerView recyclerView,
         RecyclerView.ViewHolder viewHolder,
         float dX,
         float dY,
         int actionState,
         boolean isCurrentlyActive) {
      Intrinsics.checkNotNullParameter(c, "c");
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int position = viewHolder.getAdapterPosition();
      View swpItem = viewHolder.itemView;
      Intrinsics.checkNotNullExpressionValue(swpItem, "viewHolder.itemView");
      // Paints only while swiping (action state 1) to the left. Every other state goes straight to
      // the default drawing with the original dX.
      if (actionState == 1 && dX < 0.0F) {
         // The action is built once per position and reused on later frames, which keeps its text
         // measurement.
         if (!this.actions.containsKey(position)) {
            Context actionContext = this.context;
            String label = actionContext.getString(R.string.messenger_remove_participant);
            Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.stri…enger_remove_participant)");
            RemoveParticipantAction handler = new RemoveParticipantAction(this, position);
            this.actions.put(position, new SwipeAction(actionContext, label, handler));
         }

         SwipeAction action = this.actions.get(position);
         if (action == null) {
            return;
         }

         float actionWidth = action.actionWidth;
         // Scale the swipe distance down to the width of the action button
         dX = dX * actionWidth / (float) swpItem.getWidth();
         int right = swpItem.getRight();
         float visibleWidth = Math.abs(dX) * (actionWidth / actionWidth);
         // The background runs leftward from the row's right edge by the scaled drag, which fills
         // exactly the strip the shifted row uncovers.
         RectF background = new RectF((float) right - visibleWidth, (float) swpItem.getTop(), (float) right,
               (float) swpItem.getBottom());
         Paint paint = new Paint();
         Context actionContext = action.context;
         paint.setColor(androidx.core.content.ContextCompat.getColor(actionContext, action.colorRes));
         c.drawRect(background, paint);
         float height = background.height();
         int iconSpacing = action.iconSpacing;
         Rect textBounds = action.textBounds;
         Drawable icon = action.icon;
         float gap;
         if (icon != null) {
            // With an icon, the height left after the text and the icon (iconSpacing serves as the
            // icon's height) is split into five gaps. Two go above the icon, one between icon and
            // text, and two below the text.
            gap = (height - textBounds.height() - iconSpacing) / 5;
            float iconTop = gap * 2 + (int) background.top;
            float iconLeft = (actionWidth - action.iconSize) / 2 + background.left;
            icon.setBounds((int) iconLeft, (int) iconTop, (int) (action.iconSize + iconLeft), (int) (iconSpacing + iconTop));
            icon.draw(c);
         } else {
            gap = 0.0F;
         }

         paint.setColor(androidx.core.content.ContextCompat.getColor(actionContext, R.color.system_white));
         paint.setTextSize(action.textSize);
         paint.setTypeface(Typeface.DEFAULT);
         // Without icon spacing the text is centred vertically. For example, a 120 px tall row
         // with 40 px tall text is drawn at y = 40 + 40 = 80 px below the top.
         float textOffset = (iconSpacing == 0 ? (height - textBounds.height()) / 2 : iconSpacing + gap * 3)
               + textBounds.height();
         // Because actionWidth is the text width plus textPadding on each side, the label sits
         // centred once the button is fully revealed.
         c.drawText(action.label, background.left + action.textPadding, background.top + textOffset, paint);
         // Stores the painted rectangle so ActionTapListener can hit-test taps against the latest
         // frame.
         action.bounds = background;
      }

      // Passes on the scaled dX, so the row itself moves no farther than the button is wide.
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      int position = viewHolder.getAdapterPosition();
      // Swiping the already open row again changes nothing. Otherwise the previous position is
      // queued so it is rebound, and the old actions are dropped because their bounds belong to
      // that row.
      if (this.swipedPosition != position) {
         this.pendingRemovals.offerUnique(this.swipedPosition);
         this.swipedPosition = position;
         this.actions.clear();
         this.notifyPendingRemovals();
      }
   }

   /**
    * Implemented by subclasses. RemoveParticipantAction calls it with the position its action was
    * created for, before that row is queued for rebinding.
    */
   public abstract void removeItemAt(int position);

   /**
    * Drains the queue from front to back and asks the adapter to rebind each position. With no
    * adapter set, the positions are still removed from the queue.
    */
   public final void notifyPendingRemovals() {
      while (true) {
         if (!this.pendingRemovals.isEmpty()) {
            Integer positionInteger = (Integer) this.pendingRemovals.poll();
            if (positionInteger != null) {
               int position = positionInteger;
               RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
               if (adapter != null) {
                  adapter.notifyItemChanged(position);
               }

               continue;
            }
         }
         return;
      }
   }

   public interface ActionHandler {

      void perform();
   }

   /**
    * The measured layout of one button. For example, 200 px of label text with 14 dp padding at 3x
    * density gives 42 + 200 + 42 = 284 px of width.
    */
   public static final class SwipeAction {

      public final Context context;

      public final String label;

      public final int colorRes;

      public final ActionHandler handler;

      public final float textSize;

      public final float actionWidth;

      public final float textPadding;

      public final Rect textBounds;

      public final Drawable icon;

      public final int iconSize;

      public final int iconSpacing;

      /**
       * Null until a frame paints this action. After that it holds the rectangle painted last.
       */
      public RectF bounds;

      public SwipeAction(Context context, String label, RemoveParticipantAction handler) {
         this.context = context;
         this.label = label;
         this.colorRes = R.color.alert_red;
         this.handler = handler;
         this.textSize = CommonExtensionsKt.spToPx(this.context, 16.0F);
         this.textPadding = CommonExtensionsKt.dpToPx(this.context, 14.0F);
         this.textBounds = new Rect();
         Paint p = new Paint();
         p.setTextSize(this.textSize);
         p.setTypeface(Typeface.DEFAULT);
         // Measures the label with the same size and typeface that onChildDraw paints with, so the
         // width and vertical centring match.
         p.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
         this.icon = null;

         Integer iconSizeInteger = null;

         // No icon is set and both icon sizes resolve to zero, so onChildDraw takes the text-only
         // layout.
         this.iconSpacing = CommonExtensionsKt.unboxOrZero(null);
         this.iconSize = CommonExtensionsKt.unboxOrZero(iconSizeInteger);
         this.actionWidth = this.textPadding * 2.0F + (float) this.textBounds.width();
      }
   }
}
