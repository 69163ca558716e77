/*
 * Feeds NewsItem rows to a RecyclerView in three layouts: an unread-news row, a last-pinned-news
 * row and a plain news row. getItemViewType picks a code from each item's last-pinned-news type
 * and read flags. onCreateViewHolder maps that code back to a layout, inflates it, checks its
 * required child views and builds a NewsViewHolder or NewsItemViewHolder with the current
 * listener. updateItems sends list changes through the base adapter with a DiffUtil callback that
 * keys items by id and row kind and compares many of their fields.
 */
package app.news2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.enums.ViewType;
import app.swipe.BaseListAdapter;
import com.evrono.ka802800048782.databinding.ItemLastPinnedNewsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.ui.views.InfoView;
import com.evrono.infoapps.ui.views.LabelTypeView;
import com.evrono.ka802800048782.R;

import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public final class NewsAdapter extends BaseListAdapter<NewsItem, RecyclerView.ViewHolder> {

    /**
     * Held weakly, so the adapter does not keep the listener alive; each new holder reads it
     * through get() at the moment the holder is created.
     */
    public final WeakReference<NewsItemListener> listener;

    public NewsAdapter(NewsItemListener listener) {
        super(0);
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Builds a DiffUtil callback that compares the adapter's current items list against newItems,
     * and passes it to the base updateItems.
     */
    @Override
    public void updateItems(List<? extends NewsItem> newItems, DiffUtil.Callback commitCallback) {
        super.updateItems(newItems, new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity needs both the same id and the same last-pinned-news-type flag.
                // Objects.equals is used, so two null ids match. One news id shown as a
                // last-pinned-news row and as a normal row therefore counts as two distinct items.
                // A row that changes kind is handled as a removal plus an insert, not as a change.
                return Objects.equals(items.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId())
                        && items.get(oldItemPosition).isLastPinnedNewsType() == newItems.get(newItemPosition).isLastPinnedNewsType();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                 NewsItem oldItem = items.get(oldItemPosition);
                 NewsItem newItem = newItems.get(newItemPosition);
                 // Contents match only when every listed flag, list and id set is equal. A single
                 // difference, for example only the read state flipping, makes DiffUtil report a
                 // change, so the row is rebound. Fields not compared here can change without a
                 // rebind as long as everything compared stays equal.
                 return !(oldItem.isLastPinnedNewsType() != newItem.isLastPinnedNewsType() ||
                         oldItem.isLastPinnedNewsItem() != newItem.isLastPinnedNewsItem() ||
                         (oldItem.isPinned() != newItem.isPinned()) ||
                         !(Objects.equals(oldItem.isHidden(), newItem.isHidden())) ||
                         !(Objects.equals(oldItem.getRead(), newItem.getRead())) ||
                         oldItem.getFavourite() != newItem.getFavourite() ||
                         !(Objects.equals(oldItem.getGroups(), newItem.getGroups()))||
                         !(Objects.equals(oldItem.getResponseMembers(), newItem.getResponseMembers())) ||
                         oldItem.getAnswered() != newItem.getAnswered() ||
                         !(Objects.equals(oldItem.getAnsweredIds(), newItem.getAnsweredIds())) ||
                         !(Objects.equals(oldItem.getAnsweredMemberIds(), newItem.getAnsweredMemberIds())) ||
                         !(Objects.equals(oldItem.getAnsweredMemberOtherIds(), newItem.getAnsweredMemberOtherIds())) ||
                         !(Objects.equals(oldItem.getMembers(), newItem.getMembers())));
            }
        });
    }

    /**
     * The priority is fixed: a last-pinned-news-type item gets 2 whatever its read state, then a
     * read item gets 1, and anything else gets 3. The value returned by ViewType.toCode is what
     * RecyclerView later hands back as viewType.
     */
    @Override
    public int getItemViewType(int position) {
        final NewsItem item = getItem(position);

        return ViewType.toCode(item.isLastPinnedNewsType() ? 2 :
                item.isRead() ? 1 :
                        3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turns viewType back into a layout code by indexing the array from ViewType.codes(3) and
        // converting that entry with toCode. viewType must be a valid index into that array.
        final int type = ViewType.toCode(ViewType.codes(3)[viewType]);

        // Each layout fails like a generated view binding when a required child view is missing.
        switch (type) {
            // Unread layout: it runs the same child checks as the default branch, plus ivUnread,
            // which only this layout requires.
            case 2: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unread_news, parent, false);
                final int missingId;
                // Checks run in a fixed order and stop at the first missing id, so the exception
                // names only that one even when several are absent.
                if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.itemBtnPin) == null) {
                    missingId = R.id.itemBtnPin;
                } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivPlay) == null) {
                    missingId = R.id.ivPlay;
                } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivPreview) == null) {
                    missingId = R.id.ivPreview;
                } else if (ViewBindings.findChildViewById(view, R.id.ivUnread) == null) {
                    missingId = R.id.ivUnread;
                } else if ((LabelTypeView) ViewBindings.findChildViewById(view, R.id.labelTypeView) == null) {
                    missingId = R.id.labelTypeView;
                } else if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.newsContainer) == null) {
                    missingId = R.id.newsContainer;
                } else if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.newsImgMenu) == null) {
                    missingId = R.id.newsImgMenu;
                } else if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.newsImgStar) == null) {
                    missingId = R.id.newsImgStar;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.newsTxtContent) == null) {
                    missingId = R.id.newsTxtContent;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.newsTxtDate) == null) {
                    missingId = R.id.newsTxtDate;
                } else if ((InfoView) ViewBindings.findChildViewById(view, R.id.newsTxtDeadlineContainer) == null) {
                    missingId = R.id.newsTxtDeadlineContainer;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.newsTxtTitle) == null) {
                    missingId = R.id.newsTxtTitle;
                } else if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topContainer) == null) {
                    missingId = R.id.topContainer;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.tvGroups) == null) {
                    missingId = R.id.tvGroups;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.tvPostedBy) == null) {
                    missingId = R.id.tvPostedBy;
                } else {
                    // The root must be a LinearLayoutCompat, or the cast throws
                    // ClassCastException. listener.get() returns null once the weakly held
                    // listener has been collected, and the holder is then built with null.
                    final LinearLayoutCompat root = (LinearLayoutCompat) view;
                    return new NewsViewHolder(root, listener.get());
                }
                // Reached only after a check above has set missingId. getResourceName supplies the
                // package-qualified name of that id for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            // Last-pinned-news layout: it needs its arrow, divider and name views. It is wrapped
            // in the generated ItemLastPinnedNewsBinding instead of being passed as a bare root
            // view.
            case 1: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_pinned_news, parent, false);
                final int missingId;
                final ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.last_pinned_news_arrow);
                if (arrow == null) {
                    missingId = R.id.last_pinned_news_arrow;
                } else {
                    final View divider = ViewBindings.findChildViewById(view, R.id.last_pinned_news_divider);
                    if (divider == null) {
                        missingId = R.id.last_pinned_news_divider;
                    } else {
                        final TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.last_pinned_news_name);
                        if (name == null) {
                            missingId = R.id.last_pinned_news_name;
                        } else {
                            // The root must be a ConstraintLayout for this cast to succeed.
                            // NewsItemViewHolder then receives the binding and the listener, which
                            // may be null.
                            final ConstraintLayout root = (ConstraintLayout) view;
                            final ItemLastPinnedNewsBinding binding = ItemLastPinnedNewsBinding.bind(root);
                            return new NewsItemViewHolder(binding, listener.get());
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            // Every code other than 1 and 2 lands here and gets the plain news layout. It is
            // checked like the unread layout, but without ivUnread.
            default: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
                final int missingId;
                if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.itemBtnPin) == null) {
                    missingId = R.id.itemBtnPin;
                } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivPlay) == null) {
                    missingId = R.id.ivPlay;
                } else if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivPreview) == null) {
                    missingId = R.id.ivPreview;
                } else if ((LabelTypeView) ViewBindings.findChildViewById(view, R.id.labelTypeView) == null) {
                    missingId = R.id.labelTypeView;
                } else if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.newsContainer) == null) {
                    missingId = R.id.newsContainer;
                } else if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.newsImgMenu) == null) {
                    missingId = R.id.newsImgMenu;
                } else if ((MaterialButton) ViewBindings.findChildViewById(view, R.id.newsImgStar) == null) {
                    missingId = R.id.newsImgStar;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.newsTxtContent) == null) {
                    missingId = R.id.newsTxtContent;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.newsTxtDate) == null) {
                    missingId = R.id.newsTxtDate;
                } else if ((InfoView) ViewBindings.findChildViewById(view, R.id.newsTxtDeadlineContainer) == null) {
                    missingId = R.id.newsTxtDeadlineContainer;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.newsTxtTitle) == null) {
                    missingId = R.id.newsTxtTitle;
                } else if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topContainer) == null) {
                    missingId = R.id.topContainer;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.tvGroups) == null) {
                    missingId = R.id.tvGroups;
                } else if ((TextView) ViewBindings.findChildViewById(view, R.id.tvPostedBy) == null) {
                    missingId = R.id.tvPostedBy;
                } else {
                    final LinearLayoutCompat root = (LinearLayoutCompat) view;
                    return new NewsViewHolder(root, listener.get());
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
