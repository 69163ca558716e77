/*
 * Binds one calendar event to a list row for a given day. bind reads the event and the row's date
 * from the MessageProvider and fills the type label, the month header and day badge, and a
 * day-of-span suffix for multi-day events. It then fills the member group line, the title, the
 * colour bar and the time and venue text, and sets strike-through, bold and the add-button state.
 * When the enclosing adapter is an EventAdapter, its memberItems are used to resolve groups.
 * Clicks on the row and on the add button go to the EventActionListener given at construction,
 * each passing the event.
 */
package app.calendar2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.DayMonthBinding;
import app.ui.binding.EventItemBinding;

import com.google.android.material.button.MaterialButton;
import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.models.MemberItem;
import com.evrono.infoapps.models.ModelHelpers;
import com.evrono.infoapps.models.ParcelHelpers;
import com.evrono.ka802800048782.R;

import app.extensions.CalendarExtensionsKt;
import app.extensions.ViewExtensions;
import app.util.DateFormatter;
import logging.Logger2;

import core.MessageProvider;
import kotlin.Unit;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.util.Arrays;
import java.util.List;

/**
 * Row holder whose itemView is the binding's root LinearLayout; the binding and listener stay
 * fixed for its lifetime, while bind may run many times as the row is recycled.
 */
public final class EventViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final EventItemBinding binding;
    public final EventActionListener listener;

    /**
     * The listener is checked for null and throws at once if missing; the binding root is handed
     * to BaseViewHolder before any field is set.
     */
    public EventViewHolder(EventItemBinding binding, EventActionListener listener) {
        super((LinearLayout) binding.root);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
        Intrinsics.checkNotNullExpressionValue((LinearLayout) binding.root, "binding.root");
    }

    /**
     * item.date is the day this row shows and drives the month texts, the day badge, the
     * day-of-span suffix and isToday, while item.event supplies everything else.
     */
    public final void bind(MessageProvider<LocalDate, EventItem> item) {
        String finalText;
        Intrinsics.checkNotNullParameter(item, "item");
        EventItem event = item.event;
        View itemView = this.itemView;
        Context context = itemView.getContext();
        // Type "1" selects the meeting label; any other type, including null, gets the generic
        // event label.
        String string = context.getString(Intrinsics.areEqual(event.getType(), "1") ? R.string.calendar_meeting : R.string.event);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(\n         …      }\n                )");
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(string);
        if (event.getDeleted()) {
            // A cancelled event gets " | " and the cancelled text appended, and only that appended
            // text carries the alert-red colour span.
            spannableBuilder.append(" | ").append(context.getString(R.string.calendar_event_cancelled), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.alert_red)), 0);
        }

        EventItemBinding binding = this.binding;
        ((TextView) binding.tvType).setText(spannableBuilder);

        // Start and end are reduced to dates; a missing time leaves its date null, which makes
        // daysDiff 0 and so turns off the day suffix.
        LocalDateTime start = event.getStart();
        LocalDate startDate = null;
        if (start != null) {
            startDate = start.toLocalDate();
        }

        LocalDateTime end = event.getEnd();
        LocalDate endDate = null;
        if (end != null) {
            endDate = end.toLocalDate();
        }

        TextView monthView = (TextView) binding.tvMonth;
        LocalDate date = (LocalDate) item.date;
        monthView.setText(Logger2.toDisplayText(DateFormatter.monthName(date)));
        DayMonthBinding dayMonthBinding = (DayMonthBinding) binding.dateBadge;
        TextView monthText = (TextView) dayMonthBinding.tvMonth;
        TemporalAccessor shownDay = (TemporalAccessor) item.date;
        monthText.setText(Logger2.toDisplayText(DateFormatter.monthLabel(((LocalDate) shownDay).atStartOfDay())));
        ((TextView) dayMonthBinding.tvDay).setText(String.valueOf(date.getDayOfMonth()));

        // Whole calendar days from the start date to the end date, or 0 if either is missing.
        // Example: a start on the 10th at 09:00 and an end on the 12th at 17:00 give 2.
        long daysDiff = startDate != null && endDate != null ? startDate.until(endDate, ChronoUnit.DAYS) : 0L;
        RecyclerView.Adapter adapter = getBindingAdapter();
        EventAdapter eventAdapter = adapter instanceof EventAdapter ? (EventAdapter) adapter : null;

        String daySuffix = "";
        // Multi-day events show which day of the event this row is, e.g. "2/3"
        if ((event.getAllDay() && daysDiff > 1) || (!event.getAllDay() && daysDiff > 0)) {
            // Timed events count both end days and all-day ones do not. Example: a timed event
            // from the 10th to the 12th has daysDiff 2 and totalDays 3, and the row for the 11th
            // gets currentDay 1 + 1 = 2; an all-day event from the 10th to the 11th has daysDiff 1
            // and gets no suffix. currentDay is never null here, since a daysDiff above 0 needs a
            // start date.
            long totalDays = daysDiff + (event.getAllDay() ? 0 : 1);
            Long currentDay = startDate != null ? Long.valueOf(startDate.until((Temporal) item.date, ChronoUnit.DAYS) + 1L) : null;
            daySuffix = itemView.getContext().getString(R.string.calendar_event_day, String.valueOf(currentDay), String.valueOf(totalDays));
        }

        // Group names from event.getMemberGroups are joined with " • " and no limit (-1), each
        // mapped to its name through GroupNameSelector.
        View tvGroups = binding.tvGroups;
        // Without an EventAdapter or its memberItems, an empty list is passed instead.
        List<MemberItem> memberItems = eventAdapter != null ? eventAdapter.memberItems : null;
        ((TextView) tvGroups).setText(CollectionsKt.joinToString(event.getMemberGroups(memberItems == null ? CollectionsKt.emptyList() : memberItems), " • ", "", "", -1, "...", GroupNameSelector.INSTANCE));

        Intrinsics.checkNotNullExpressionValue(tvGroups, "binding.tvGroups");
        CharSequence text = ((TextView) tvGroups).getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.tvGroups.text");
        // The group line is hidden with GONE when the joined text is empty, so it takes no space.
        tvGroups.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);

        ((TextView) binding.tvTitle).setText(String.format("%s %s", Arrays.copyOf(new Object[]{event.getTitle(), daySuffix}, 2)));

        // An empty colour string leaves the bar untouched; a non-empty one goes through
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        String colour = event.getColour();
        if (!(colour.length() > 0)) {
            colour = null;
        }
        if (colour != null) {
            ((LinearLayout) binding.colourBar).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colour)));
        }

        // All-day events show the all-day text. Timed ones show "<start time> - <end time>" from
        // CalendarExtensionsKt.getTime, and a non-empty venue is then appended as " | <venue>".
        if (event.getAllDay()) {
            finalText = ModelHelpers.appendString("", itemView.getContext().getString(R.string.calendar_event_all_day));
        } else {
            LocalDateTime eventStart = event.getStart();
            String dateText = CalendarExtensionsKt.getTime(itemView.getContext(), eventStart);
            LocalDateTime eventEnd = event.getEnd();
            finalText = ParcelHelpers.concatThreeStrings(dateText, " - ", CalendarExtensionsKt.getTime(itemView.getContext(), eventEnd));
        }
        if (!Intrinsics.areEqual(event.getVenue(), "")) {
            finalText = ParcelHelpers.concatThreeStrings(finalText, " | ", event.getVenue());
        }
        ((TextView) binding.tvTime).setText(finalText);

        // eventAdd is shown only on the row whose date matches the start date as a day, and
        // only if the event is not deleted or is saved. INVISIBLE keeps its space in the layout.
        boolean isToday = Intrinsics.areEqual(CalendarExtensionsKt.normalizeDay(startDate), CalendarExtensionsKt.normalizeDay((LocalDate) shownDay));
        View parent = (MaterialButton) binding.eventAdd;
        Intrinsics.checkNotNullExpressionValue(parent, "binding.eventAdd");
        // Example: a deleted but saved event still shows the button on its start row, while a
        // deleted unsaved one hides it.
        parent.setVisibility((!event.getDeleted() || event.getSaved()) && isToday ? View.VISIBLE : View.INVISIBLE);
        // Only the strike-through flag is cleared, so other paint flags on a recycled row are kept.
        if (event.getDeleted()) {
            TextView title = (TextView) binding.tvTitle;
            title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView content = (TextView) binding.tvTime;
            content.setPaintFlags(content.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            TextView title = (TextView) binding.tvTitle;
            title.setPaintFlags(title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            TextView content = (TextView) binding.tvTime;
            content.setPaintFlags(content.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Unread titles are drawn bold on the current typeface; read titles are rebuilt as NORMAL,
        // so a recycled bold row does not stay bold.
        if (!event.getRead()) {
            TextView unreadTitle = (TextView) binding.tvTitle;
            unreadTitle.setTypeface(unreadTitle.getTypeface(), Typeface.BOLD);
        } else {
            TextView readTitle = (TextView) binding.tvTitle;
            readTitle.setTypeface(Typeface.create(readTitle.getTypeface(), Typeface.NORMAL));
        }
        // Button state is set only on the start-date row, where the button can be visible, and the
        // button is disabled only when the event is saved, not updated and not deleted. Saved
        // alone gives the saved icon, saved and updated gives the updated icon, and saved and
        // deleted gives the cancelled icon. Every other case, including saved, updated and deleted
        // together, gives the add icon.
        if (isToday) {
            ((MaterialButton) binding.eventAdd).setEnabled(!(event.getSaved() && !event.getUpdated() && !event.getDeleted()));
            if (event.getSaved() && !event.getUpdated() && !event.getDeleted()) {
                ((MaterialButton) binding.eventAdd).setIconResource(R.drawable.ic_event_saved);
            } else if (event.getSaved() && event.getUpdated() && !event.getDeleted()) {
                ((MaterialButton) binding.eventAdd).setIconResource(R.drawable.ic_event_calendar_updated);
            } else if (event.getSaved() && !event.getUpdated() && event.getDeleted()) {
                ((MaterialButton) binding.eventAdd).setIconResource(R.drawable.ic_event_calendar_cancelled);
            } else {
                ((MaterialButton) binding.eventAdd).setIconResource(R.drawable.ic_event_add);
            }
            ((MaterialButton) binding.eventAdd).setContentDescription(event.getTitle());
        }

        LinearLayout container = (LinearLayout) binding.itemContainer;
        Intrinsics.checkNotNullExpressionValue(container, "binding.itemContainer");
        // Both handlers are created anew on each bind and pass item.event at click time.
        final class ItemClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                EventViewHolder.this.listener.onMarkAsRead(item.event);
                return Unit.INSTANCE;
            }

            public ItemClickHandler() {
                super(1);
            }
        }
        // The row click goes through the debounced helper and calls onMarkAsRead with the event.
        ViewExtensions.setOnDebouncedClickListener(container, new ItemClickHandler());

        MaterialButton addButton = (MaterialButton) binding.eventAdd;
        Intrinsics.checkNotNullExpressionValue(addButton, "binding.eventAdd");
        final class AddClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object it) {
                Intrinsics.checkNotNullParameter((View) it, "it");
                EventViewHolder.this.listener.onAddToCalendar(item.event);
                return Unit.INSTANCE;
            }

            public AddClickHandler() {
                super(1);
            }
        }
        // Add-button clicks go through the same debounced helper to onAddToCalendar with the
        // event.
        ViewExtensions.setOnDebouncedClickListener(addButton, new AddClickHandler());
    }

    @Override
    public final void bind(Object o) {
        // Casts without a check, so any non-MessageProvider argument throws ClassCastException.
        bind((MessageProvider<LocalDate, EventItem>) o);
    }
}
