/*
 * Renders one calendar day cell. bind stores the day, writes its day-of-month number, picks a
 * background tint and text colour, and draws up to three coloured dots from the first DayColors
 * entry whose date matches. Subclasses decide selection through isSelected, which bind checks
 * first, so selection outranks today and today outranks days outside the current month. The events
 * list given at construction is read on every bind, and bind must run before getDay, which throws
 * while no day is set.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import app.base.BaseViewHolder;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import app.extensions.CommonExtensionsKt;

import com.evrono.ka802800048782.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 *  The view holder for a single day in the calendar.
 *
 *  This class handle the UI changes related to the states of the days like selected, out of month
 *  or today.
 */
public abstract class DayViewHolder extends BaseViewHolder {

	public final TextView dateText;

	public final LinearLayout dotsContainer;

	public CalendarDay day;

	/**
	 * Dot colours per date. bind scans this list in order and uses only the first entry whose date
	 * equals the bound day, so later entries for the same date are ignored.
	 */
	public final List<DayColors> events;

	public DayViewHolder(View view, List<DayColors> events) {
		super(view);
		this.events = events;
		dateText = view.findViewById(R.id.tvDate);
		dotsContainer = view.findViewById(R.id.llDotsContainer);
	}

	/**
	 * Checked before the today and month-owner tests, so a selected date that is also today gets
	 * the selected colours.
	 */
	public abstract boolean isSelected(LocalDate day);

	@SuppressLint("Range")
	public final void bind(CalendarDay day) {
		this.day = day;

		// Pattern "d" gives the day of month without padding, e.g. a date of the 5th shows "5".
		dateText.setText(DateTimeFormatter.ofPattern("d", Locale.getDefault()).format(day.date));

		Context ctx = itemView.getContext();
		// Colours are resolved through a Context; without one the tint and text colour from the
		// previous bind stay in place.
		if (ctx != null) {
			if (isSelected(getDay().date)) {
				dateText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.btn_link)));
				CommonExtensionsKt.setTextColorRes(dateText, R.color.system_white);
			} else if (Intrinsics.areEqual(getDay().date, LocalDate.now())) {
				dateText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.icon_day_label)));
				CommonExtensionsKt.setTextColorRes(dateText, R.color.text_01);
			} else if (getDay().owner != DayOwner.THIS_MONTH) {
				dateText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, android.R.color.transparent)));
				CommonExtensionsKt.setTextColorRes(dateText, R.color.text_03);
			} else {
				dateText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, android.R.color.transparent)));
				CommonExtensionsKt.setTextColorRes(dateText, R.color.text_01);
			}
		}

		// The holder is reused for other days, so old dots are removed before new ones are added.
		dotsContainer.removeAllViews();
		List<DayColors> eventList = events;
		DayColors map = null;
		for (DayColors it : eventList) {
			if (it.date.isEqual(day.date)) {
				map = it;
				break;
			}
		}
		DayColors dayColors = map;
		if (dayColors != null) {
			List<Integer> colors = dayColors.colors;
			if (colors != null) {
				// at most three dots are shown per day
				for (int color : CollectionsKt.take(colors, 3)) {
					Context dotContext = itemView.getContext();
					View v;
					if (dotContext != null) {
						v = new View(dotContext);
						// Each dot is a 4 dp square with 2 dp margins on every side, so it takes 8
						// dp along the container, and three dots take 24 dp.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) CommonExtensionsKt.dpToPx(dotContext, 4.0F), (int) CommonExtensionsKt.dpToPx(dotContext, 4.0F));
						lp.setMargins((int) CommonExtensionsKt.dpToPx(dotContext, 2.0F), (int) CommonExtensionsKt.dpToPx(dotContext, 2.0F), (int) CommonExtensionsKt.dpToPx(dotContext, 2.0F), (int) CommonExtensionsKt.dpToPx(dotContext, 2.0F));
						v.setLayoutParams(lp);
						v.setBackgroundResource(R.drawable.event_background);
						// SRC_IN paints the event colour only where the event_background drawable
						// is opaque, keeping the drawable's shape.
						v.getBackground().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN));
					} else {
						v = null;
					}
					dotsContainer.addView(v);
				}
			}
		}

		List<DayColors> list = events;
		DayColors first = null;
		for (DayColors it : list) {
			if (it.date.isEqual(day.date)) {
				first = it;
				break;
			}
		}
		DayColors dayColorsFind = first;
		List<Integer> data = null;
		if (dayColorsFind != null) {
			data = dayColorsFind.colors;
		}
		// The container is hidden when there is no entry for the date, its colour list is null, or
		// the list is empty; INVISIBLE keeps its space in the layout, unlike GONE.
		dotsContainer.setVisibility((data == null ? EmptyList.INSTANCE : data).isEmpty() ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Returns the day from the last bind; before any bind it throws an uninitialized-property
	 * exception naming "day".
	 */
	public final CalendarDay getDay() {
		CalendarDay calendarDay = this.day;
		if (calendarDay != null) {
			return calendarDay;
		}
		Intrinsics.throwUninitializedPropertyAccessException("day");
		throw null;
	}

	/**
	 * Pairs a date with the colour ints for that date's dots; equality and hashing use both
	 * fields.
	 */
	public static final class DayColors {

		public final LocalDate date;

		public final List<Integer> colors;

		public DayColors(LocalDate date, List<Integer> colors) {
			this.date = date;
			this.colors = colors;
		}

		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof DayColors)) {
				return false;
			} else {
				DayColors dayColors = (DayColors) obj;
				if (!Intrinsics.areEqual(this.date, dayColors.date)) {
					return false;
				}
				if (!Intrinsics.areEqual(this.colors, dayColors.colors)) {
					return false;
				}
				return true;
			}
		}

		public final int hashCode() {
			// Computes date.hashCode() * 31 + colors.hashCode(), so both fields must be non-null
			// here or this throws.
			return this.colors.hashCode() + (this.date.hashCode() * 31);
		}

		public final String toString() {
			return "DayColors(date=" + this.date + ", colors=" + this.colors + ")";
		}
	}
}
