/*
 * Binds one Timetable to a row: it shows the title, formats the start and end dates into a single
 * dates line, and installs a debounced click handler. Clicks go through TimetableItemClickHandler
 * to the ChatItemListener passed in, which TimetableAdapter supplies as itself.
 */
package app.timetable;

import android.content.Context;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.ViewExtensions;

import app.swipe.ChatItemListener;

import app.ui.base.BaseViewHolder;

import com.evrono.ka802800048782.databinding.ItemTimetableBinding;

import com.evrono.infoapps.models.Timetable;

import com.evrono.ka802800048782.R;

import app.util.DateFormatter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class TimetableViewHolder extends BaseViewHolder {

    public final ItemTimetableBinding binding;
    public final ChatItemListener itemListener;

    public TimetableViewHolder(ItemTimetableBinding binding, ChatItemListener itemListener) {
        super((ConstraintLayout) binding.getRoot());
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.getRoot()");
        this.binding = binding;
        this.itemListener = itemListener;
    }

    @Override
    public final void bind(Object object) {
        // The cast assumes the adapter binds only Timetable objects; anything else throws
        // ClassCastException.
        Timetable item = (Timetable) object;
        Intrinsics.checkNotNullParameter(item, "item");
        ItemTimetableBinding binding = this.binding;
        ((TextView) binding.title).setText(item.getTitle());
        TextView datesView = (TextView) binding.dates;
        Context context = itemView.getContext();

        Context startContext = itemView.getContext();
        String start = null;
        if (startContext != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
            // Start and end strings must match yyyy-MM-dd exactly, or LocalDate.parse throws
            // DateTimeParseException and binding fails.
            LocalDate date = LocalDate.parse(item.getStart(), formatter);
            start = DateFormatter.formatDate(startContext, date);
        }

        Context endContext = itemView.getContext();
        String end = null;
        if (endContext != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
            LocalDate date = LocalDate.parse(item.getEnd(), formatter);
            end = DateFormatter.formatDate(endContext, date);
        }

        // Both formatted dates fill the lunch_plan_item string resource, start first and end
        // second.
        datesView.setText(context.getString(R.string.lunch_plan_item, start, end));
        // A new handler is set on every bind, and it reads the adapter position only at click
        // time, so a recycled row reports its current position.
        ViewExtensions.setOnDebouncedClickListener(itemView, new TimetableItemClickHandler(this));
    }
}
