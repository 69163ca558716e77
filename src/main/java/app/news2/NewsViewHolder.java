/*
 * Binds one full news entry to a row: date, author, group names, title, body, favourite star,
 * menu, pin animation, label, deadline and an optional video preview. The constructor looks up the
 * child views once, and bind then sets their content and visibility from the NewsItem. bind also
 * registers debounced click handlers that capture that item. Star and pin taps change the row at
 * once and then notify the NewsItemListener, while menu, play and row taps only notify it. Every
 * handler is replaced on each bind, so a recycled row acts on its current item.
 */
package app.news2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.ui.base.BaseViewHolder;
import app.extensions.CommonExtensionsKt;
import app.extensions.ViewExtensions;
import app.util.DateFormatter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.NewsItem;
import com.evrono.infoapps.models.ParcelHelpers;
import com.evrono.infoapps.ui.views.InfoView;
import com.evrono.infoapps.ui.views.LabelTypeView;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsViewHolder extends BaseViewHolder
{
    public final TextView date;
    public final TextView postedBy;
    public final TextView title;
    public final TextView groups;
    public final TextView content;
    public final MaterialButton favouriteButton;
    public final MaterialButton menuButton;
    public final LottieAnimationView pinAnimation;
    public final InfoView deadlineView;
    public final LabelTypeView labelView;
    /**
     * May be null; each click handler checks it before calling.
     */
    public final NewsItemListener listener;

    public final ImageView previewImage;
    public final ImageView playButton;

    /**
     * Each id must exist in the row layout, because bind uses every field without a null check.
     */
    public NewsViewHolder(LinearLayoutCompat itemView, NewsItemListener listener)
    {
        super(itemView);

        this.listener = listener;

        date = (TextView) itemView.findViewById(R.id.newsTxtDate);
        postedBy = (TextView) itemView.findViewById(R.id.tvPostedBy);
        groups = (TextView) itemView.findViewById(R.id.tvGroups);
        title = (TextView) itemView.findViewById(R.id.newsTxtTitle);
        content = (TextView) itemView.findViewById(R.id.newsTxtContent);
        favouriteButton = (MaterialButton) itemView.findViewById(R.id.newsImgStar);
        menuButton = (MaterialButton) itemView.findViewById(R.id.newsImgMenu);
        pinAnimation = (LottieAnimationView) itemView.findViewById(R.id.itemBtnPin);
        labelView = (LabelTypeView) itemView.findViewById(R.id.labelTypeView);
        deadlineView = (InfoView) itemView.findViewById(R.id.newsTxtDeadlineContainer);
        previewImage = (ImageView) itemView.findViewById(R.id.ivPreview);
        playButton = (ImageView) itemView.findViewById(R.id.ivPlay);
    }

    @Override
    public void bind(final Object obj) {

        final NewsItem item = (NewsItem) obj;

        Intrinsics.checkNotNullParameter(item, "item");

        Context context = itemView.getContext();

        date.setText(DateFormatter.formatDate(itemView.getContext(), item.newsDate()));

        postedBy.setText(item.getPostedBy() == null ? "" : item.getPostedBy());
        // The text is cleared first so a recycled row never keeps a previous author, and the line
        // is hidden when the author is null or empty.
        postedBy.setVisibility(!(item.getPostedBy() == null || item.getPostedBy().isEmpty()) ? View.VISIBLE : View.GONE);

        // Names from childGroups(members) are joined with a bullet separator and no prefix or
        // postfix. A limit of -1 means no truncation, so the "..." marker does not appear; groups
        // named A and B give "A • B".
        groups.setText(CollectionsKt.joinToString(item.childGroups(item.getMembers()), " \u2022 ", "", "", -1, "...", GroupNameSelector.INSTANCE));
        // An empty result, such as when there are no child groups, hides the line.
        groups.setVisibility(groups.getText().length() > 0 ? View.VISIBLE: View.GONE);

        title.setText(item.getTitle());
        content.setText(item.getContent());

        favouriteButton.setIconResource(item.getFavourite() ? R.drawable.ic_star_filled : R.drawable.ic_star);
        favouriteButton.setContentDescription(context.getString(R.string.news_favourite_description) + " " + item.getTitle());
        // When the item's hidden flag is true, neither the star nor the pin button is shown.
        favouriteButton.setVisibility(CommonExtensionsKt.isTrue(item.isHidden()) ? View.GONE: View.VISIBLE);
        ViewExtensions.postRequestFocus(favouriteButton);

        menuButton.setContentDescription(ParcelHelpers.concatThreeStrings(context.getString(R.string.menu_content_description), " ", item.getTitle()));
        // The menu shows for unpinned items; a pinned item shows it only when its read value
        // equals the string "1".
        menuButton.setVisibility(!CommonExtensionsKt.isTrue(item.isPinned()) || Intrinsics.areEqual(item.getRead(), "1") ? View.VISIBLE: View.GONE);
        ViewExtensions.postRequestFocus(menuButton);

        pinAnimation.setContentDescription(ParcelHelpers.concatThreeStrings(context.getString(R.string.pin_button_content_description), " ", item.getTitle()));
        pinAnimation.setVisibility(CommonExtensionsKt.isTrue(item.isHidden()) ? View.GONE: View.VISIBLE);
        // A pinned item starts at frame 60 and plays backward at speed -3, while an unpinned one
        // starts at frame 0 and plays forward at 3.
        pinAnimation.setFrame(item.isPinned() ? 60 : 0);
        pinAnimation.setSpeed(item.isPinned() ? -3.0f : 3.0f);
        // Stops any playback carried over from a recycled row, leaving the view on the frame
        // chosen above.
        pinAnimation.cancelAnimation();

        ViewExtensions.setOnDebouncedClickListener(pinAnimation, new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                // Reads the pinned state at tap time and then plays; unlike the star handler, this
                // one does not change the item's flag itself.
                pinAnimation.setFrame(item.isPinned() ? 60 : 0);
                pinAnimation.setSpeed(item.isPinned() ? -3.0f : 3.0f);
                pinAnimation.playAnimation();

                if(listener != null)
                    listener.onPinClick(item);
                return Unit.INSTANCE;
            }
        });

        labelView.bindNews(item, item.getMembers(), false);

        deadlineView.setVisibility(item.getDeadline() ? View.VISIBLE : View.GONE);
        // The preview and the play button share one test: a non-null, non-empty video URL shows
        // both.
        previewImage.setVisibility(!(item.getVideoUrl() == null || item.getVideoUrl().isEmpty()) ? View.VISIBLE : View.GONE);

        playButton.setVisibility(!(item.getVideoUrl() == null || item.getVideoUrl().isEmpty()) ? View.VISIBLE : View.GONE);
        if(!(item.getVideoUrl() == null || item.getVideoUrl().isEmpty()))
        {
            final Resources resources = itemView.getResources();

            // Without a thumbnail a placeholder drawable is shown. Otherwise the Base64 string is
            // decoded with DEFAULT flags into bytes, then into a bitmap wrapped as a
            // RoundedBitmapDrawable.
            if(item.getVideoThumbnail() == null || item.getVideoThumbnail().isEmpty())
            {
                previewImage.setImageResource(R.drawable.news_preview_placeholder);
            }
            else
            {
                // Malformed Base64 makes decode throw IllegalArgumentException, which propagates
                // out of bind.
                byte[] imageAsBytes = Base64.decode(item.getVideoThumbnail(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                previewImage.setImageDrawable(RoundedBitmapDrawableFactory.create(resources, bitmap));
            }
        }

        // Tint and text are set only when a deadline exists; otherwise the view is hidden, so
        // values left from a recycled row stay out of sight.
        if (item.getDeadline())
        {
            Context ctx = itemView.getContext();
            // Red once the deadline has passed and orange before it; a null context gives a tint
            // of 0.
            deadlineView.setTintColor(ctx != null ? ContextCompat.getColor(ctx, item.deadLinePassed() ? R.color.alert_red : R.color.alert_orange) : 0);

            Context deadlineContext = itemView.getContext();

            // Passed and upcoming deadlines use different strings, each formatted with the
            // deadline date, or with null when deadLineDate() is null.
            deadlineView.setInfoText(deadlineContext != null ? deadlineContext.getString(item.deadLinePassed() ? R.string.news_deadline_passed : R.string.news_deadline, item.deadLineDate() != null ? (itemView.getContext() != null ? DateFormatter.formatDeadline(itemView.getContext(), item.deadLineDate()) : null) : null) : null);
        }

        ViewExtensions.setOnDebouncedClickListener(menuButton, new Function1() {
            public final Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Passes the menu button along with the item.
                if(listener != null)
                    listener.onMenuClick(item, menuButton);
                return Unit.INSTANCE;
            }
        });

        ViewExtensions.setOnDebouncedClickListener(favouriteButton, new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                // The star flips the item's flag and its icon before the listener is told, so the
                // row reflects the tap even without a listener.
                item.setFavourite(!item.getFavourite());
                favouriteButton.setIconResource(item.getFavourite() ? R.drawable.ic_star_filled : R.drawable.ic_star);
                if(listener != null)
                    listener.onStarClick(item);
                return Unit.INSTANCE;
            }
        });

        ViewExtensions.setOnDebouncedClickListener(playButton, new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                // Nothing happens at all without a listener, including the position lookup.
                if(listener != null)
                {
                    getBindingAdapterPosition();
                    listener.onPlayClick(item);
                }
                return Unit.INSTANCE;
            }
        });

        // A tap on the whole row replaces any handler set by a previous bind.
        ViewExtensions.setOnDebouncedClickListener(itemView, new Function1() {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                if(listener != null)
                    listener.onItemClick(item);
                return Unit.INSTANCE;
            }
        });
    }
}
