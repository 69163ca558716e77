/*
 * Fills a WelviRa row from its binding: an icon chosen by whether the item is a PDF file, the
 * title, and a date parsed from an offset timestamp and formatted for display. Each bind installs
 * a debounced click listener that sends the holder's adapter position to the ChatItemListener it
 * was built with.
 */
package welvira;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DateFormatter;
import app.extensions.ViewExtensions;
import app.swipe.ChatItemListener;
import app.ui.base.BaseViewHolder;
import com.evrono.ka802800048782.databinding.ItemWelviRaBinding;

import com.evrono.infoapps.models.WelviRaItem;
import com.evrono.ka802800048782.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class WelviRaViewHolder extends BaseViewHolder {

    public final ItemWelviRaBinding binding;
    public final ChatItemListener itemListener;

    public WelviRaViewHolder(ItemWelviRaBinding binding, ChatItemListener itemListener) {
        super((ConstraintLayout) binding.getRoot());

        this.binding = binding;
        this.itemListener = itemListener;
    }

    @Override
    public void bind(Object baseItem) {
        // Items other than WelviRaItem throw ClassCastException here.
        final WelviRaItem item = (WelviRaItem) baseItem;
        
        ((ImageView) binding.iconView).setImageResource(item.isPdfFile() ? R.drawable.ic_file_pdf : R.drawable.ic_page_link);
        ((TextView) binding.titleView).setText(item.getTitle());

        final Context context = itemView.getContext();
        final String formattedDate;
        if (context != null) {
            final String dateText = item.getDate();
            // LocalDate.parse keeps only the date part, so the time and offset are read but
            // dropped. Text that does not match the pattern throws DateTimeParseException.
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
            formattedDate = DateFormatter.formatDate(context, LocalDate.parse(dateText, formatter));
        } else {
            formattedDate = null;
        }
        ((TextView) binding.dateView).setText(formattedDate);

        // ItemClickHandler reads the adapter position when the click happens rather than at bind
        // time, so a moved or recycled row reports where it is now.
        ViewExtensions.setOnDebouncedClickListener(
                itemView, new ItemClickHandler(this)
        );
    }
}
