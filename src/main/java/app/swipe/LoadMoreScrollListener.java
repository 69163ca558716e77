package app.swipe;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.CommonExtensionsKt;

/**
 * Calls loadMoreListener at most once per growth of the item count. A load happens only when the
 * count has gone above maxItemCount, and then hasMore must be set again before another load.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
   /**
    * Direction in which scrolling should be tracked in order to trigger data loading:
    * 2 loads near the end of the list, 1 loads near its start.
    */
   public final int direction;
   /**
    * A RecyclerView that can be scrolled.
    */
   public final RecyclerView recyclerView;
   /**
    * Layout manager of the scrolled RecyclerView.
    * Must be a LinearLayoutManager, otherwise this listener does nothing.
    */
   public final LinearLayoutManager layoutManager;
   /**
    * The number of items left before the edge of the list
    * that signifies when the next batch of items should be loaded.
    */
   public final int threshold;
   public OnLoadMoreListener loadMoreListener;
   /**
    * Indicates whether the adapter has more items that can be loaded.
    */
   public boolean hasMore;
   /**
    * Set while a load is pending; cleared once the item count has grown.
    */
   public volatile boolean armed;
   public int maxItemCount;

   public LoadMoreScrollListener(RecyclerView recyclerView, int threshold) {
      // 2: load when scrolled toward the end of the list
      this.direction = 2;

      this.recyclerView = recyclerView;
      this.threshold = threshold;
      this.armed = true;

      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      // The layout manager is read once, here, so it must already be set on the RecyclerView. One
      // set later is never seen.
      this.layoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
      this.hasMore = true;

      recyclerView.addOnScrollListener(this);
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int itemCount;
      int adapterPosition;

      LinearLayoutManager layoutManager1 = LoadMoreScrollListener.this.layoutManager;
      if (layoutManager1 != null) {
         Integer itemCountInteger = layoutManager1.getItemCount();
         itemCount = CommonExtensionsKt.unboxOrZero(itemCountInteger);

         // adapterPosition is the element that's currently visible on the screen
         if (LoadMoreScrollListener.this.direction == 2) {
            // Worked example: with 50 items and N0() returning 10, the v branch gives 50 - 10 + 1
            // = 41.
            adapterPosition = layoutManager1.getReverseLayout()
                  ? itemCount - layoutManager1.findFirstVisibleItemPosition() + 1
                  : layoutManager1.findFirstVisibleItemPosition();
         } else {
            adapterPosition = layoutManager1.getReverseLayout()
                  ? itemCount - layoutManager1.findLastVisibleItemPosition() + 1
                  : layoutManager1.findLastVisibleItemPosition();
         }
      } else {
         return;
      }

      int visibleItemCount = LoadMoreScrollListener.this.recyclerView.getChildCount();
      int preloadBuffer = LoadMoreScrollListener.this.threshold;

      // maxItemCount holds the largest count seen. Scrolling without new items leaves armed set,
      // which blocks both load checks below.
      if (LoadMoreScrollListener.this.armed
            && LoadMoreScrollListener.this.hasMore
            && itemCount > LoadMoreScrollListener.this.maxItemCount) {
         LoadMoreScrollListener.this.armed = false;
         LoadMoreScrollListener.this.maxItemCount = itemCount;
      }

      // Load more items when the direction is down (scrolled down to the bottom)
      boolean shouldLoadMoreDown = LoadMoreScrollListener.this.direction == 2
            && !LoadMoreScrollListener.this.armed
            && adapterPosition != RecyclerView.NO_POSITION
            && LoadMoreScrollListener.this.hasMore
            && itemCount - visibleItemCount <= adapterPosition + preloadBuffer;

      // Load more items when the direction is up (scrolled up to the top)
      boolean shouldLoadMoreUp = LoadMoreScrollListener.this.direction == 1
            && !LoadMoreScrollListener.this.armed
            && LoadMoreScrollListener.this.hasMore
            && adapterPosition != RecyclerView.NO_POSITION
            && adapterPosition <= preloadBuffer;

      if (shouldLoadMoreDown || shouldLoadMoreUp) {
         if (LoadMoreScrollListener.this.loadMoreListener != null) {
            LoadMoreScrollListener.this.loadMoreListener.onLoadMore();
            // hasMore is cleared only when a listener actually ran. armed is reset in either case.
            LoadMoreScrollListener.this.hasMore = false;
         }

         LoadMoreScrollListener.this.armed = true;
      }
   }

   @FunctionalInterface
   public interface OnLoadMoreListener {

      void onLoadMore();
   }
}
