/*
 * Turns one NoticeboardItem into a row. It picks an icon from the item's type string, shows the
 * title and formats the creation timestamp through DateFormatter. It also attaches a debounced tap
 * handler that reports the adapter position to the listener. Each bind resets every view it
 * touches, so recycled rows carry nothing over from an earlier item.
 */
package app.noticeboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.extensions.ViewExtensions;
import app.util.DateFormatter;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import com.evrono.ka802800048782.databinding.ItemNoticeboardBinding;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.infoapps.models.NoticeboardItem;
import com.evrono.ka802800048782.R;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Binds a noticeboard item into ItemNoticeboardBinding: a file type icon, the title and the
 * creation date.
 */
public final class NoticeboardViewHolder extends BaseViewHolder {
    public final ItemNoticeboardBinding binding;
    public final ChatItemListener listener;

    public NoticeboardViewHolder(
            ItemNoticeboardBinding binding, ChatItemListener listener) {
        super((ConstraintLayout) binding.getRoot());
        Intrinsics.checkNotNullExpressionValue((ConstraintLayout) binding.getRoot(), "binding.root");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void bind(Object o) {
        NoticeboardItem item = (NoticeboardItem) o;
        Intrinsics.checkNotNullParameter(item, "item");

        ItemNoticeboardBinding binding = this.binding;

        // Set document type icon
        ImageView ivDocumentType = (ImageView) binding.documentType;
        Intrinsics.checkNotNullExpressionValue(ivDocumentType, "binding.ivDocumentType");
        // The icon is made VISIBLE (0) first because a recycled row may still have it GONE from an
        // item of unknown type.
        ivDocumentType.setVisibility(0);

        String type = item.getType();
        if (type != null) {

            // Matching is exact and case-sensitive: "pdf", "jpg" or "jpeg", and "png" get icons,
            // while "PDF", "gif" or null leave the icon GONE (8).
            if ("pdf".equals(type)) {
                ((ImageView) binding.documentType).setImageResource(R.drawable.ic_file_pdf);
            } else if ("jpg".equals(type) || "jpeg".equals(type)) {
                ((ImageView) binding.documentType).setImageResource(R.drawable.ic_file_jpg);
            } else if ("png".equals(type)) {
                ((ImageView) binding.documentType).setImageResource(R.drawable.ic_file_png);
            } else {
                // Unknown file type - hide icon
                ImageView ivDocumentType2 = (ImageView) binding.documentType;
                Intrinsics.checkNotNullExpressionValue(ivDocumentType2, "binding.ivDocumentType");
                ivDocumentType2.setVisibility(8);
            }
        } else {
            // Unknown file type - hide icon
            ImageView ivDocumentType3 = (ImageView) binding.documentType;
            Intrinsics.checkNotNullExpressionValue(ivDocumentType3, "binding.ivDocumentType");
            ivDocumentType3.setVisibility(8);
        }


        ((TextView) binding.title).setText(item.getTitle());

        // Format and set date
        TextView tvDate = (TextView) binding.date;
        View root = this.itemView;
        Context context = root.getContext();
        String dateString = null;

        if (context != null) {
            // getCreated() is read as seconds since the epoch in UTC with zero nanoseconds; for
            // example 3600 becomes one hour after the epoch.
            LocalDateTime dateTime = LocalDateTime.ofEpochSecond(item.getCreated(), 0, ZoneOffset.UTC);
            Intrinsics.checkNotNullExpressionValue(dateTime, "fromTimestamp");
            dateString = DateFormatter.formatDateTime(context, dateTime);
        }

        // Without a context the text is set to null, which leaves the date view empty.
        tvDate.setText(dateString);

        // Set click listener
        View itemView = this.itemView;
        // Replaced on every bind; NoticeboardClickHandler reads the adapter position when tapped,
        // so the adapter resolves the item shown at that moment.
        ViewExtensions.setOnDebouncedClickListener(itemView, new NoticeboardClickHandler(this));
    }
}
