/*
 * Shows one pinned news entry as a title with an optional divider, and forwards a debounced tap on
 * the whole row to a NewsItemListener. bind casts its argument to NewsItem, sets the text, and
 * shows the divider only on the item flagged as the last pinned one. It then replaces the row's
 * click handler with one that captures that item.
 */
package app.news2;

import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseViewHolder;
import com.evrono.ka802800048782.databinding.ItemLastPinnedNewsBinding;
import app.extensions.ViewExtensions;

import com.evrono.infoapps.models.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsItemViewHolder extends BaseViewHolder
{
    public final ItemLastPinnedNewsBinding binding;
    public final NewsItemListener listener;

    public NewsItemViewHolder(ItemLastPinnedNewsBinding binding, NewsItemListener listener)
    {
        super(binding.getRoot());

        Intrinsics.checkNotNullExpressionValue(itemView, "binding.root");

        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bind(final Object obj)
    {
        final NewsItem item = (NewsItem) obj;

        Intrinsics.checkNotNullParameter(item, "item");

        ((TextView) binding.lastPinnedNewsName).setText(item.getTitle());
        // GONE rather than INVISIBLE, so on every other row the divider takes no space.
        binding.lastPinnedNewsDivider.setVisibility(item.isLastPinnedNewsItem() ? View.VISIBLE : View.GONE);

        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Registered again on each bind so that a recycled row reports its current item, not the
        // one it showed before.
        ViewExtensions.setOnDebouncedClickListener(itemView, new Function1() {
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // With a null listener, taps do nothing.
                if(listener != null)
                    listener.onItemClick(item);
                return Unit.INSTANCE;
            }
        });
    }
}
